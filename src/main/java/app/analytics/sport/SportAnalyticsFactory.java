/*
 * A Dagger factory that creates a new SportAnalytics on each get from the AnalyticsMediator its
 * provider returns at that moment.
 */
package app.analytics.sport;

import app.analytics.AnalyticsMediator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SportAnalyticsFactory implements Factory<SportAnalytics> {
  public final Provider<AnalyticsMediator> mediatorProvider;

  public SportAnalyticsFactory(Provider<AnalyticsMediator> mediatorProvider) {
    this.mediatorProvider = mediatorProvider;
  }

  @Override
  public SportAnalytics get() {
    return new SportAnalytics(mediatorProvider.get());
  }
}

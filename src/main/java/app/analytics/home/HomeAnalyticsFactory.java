/*
 * A Dagger factory that creates a new HomeAnalytics on each get from the AnalyticsMediator its
 * provider returns at that moment.
 */
package app.analytics.home;

import app.analytics.AnalyticsMediator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeAnalyticsFactory implements Factory<HomeAnalytics> {
  public final Provider<AnalyticsMediator> mediatorProvider;

  public HomeAnalyticsFactory(Provider<AnalyticsMediator> mediatorProvider) {
    this.mediatorProvider = mediatorProvider;
  }

  @Override
  public HomeAnalytics get() {
    return new HomeAnalytics(mediatorProvider.get());
  }
}

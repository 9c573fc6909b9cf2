/*
 * A Dagger factory that creates a new BroadcastAnalytics on each get, handing it the
 * AnalyticsMediator its provider returns at that moment.
 */
package app.analytics.broadcast;

import app.analytics.AnalyticsMediator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BroadcastAnalyticsFactory implements Factory<BroadcastAnalytics> {
  public final Provider<AnalyticsMediator> mediatorProvider;

  public BroadcastAnalyticsFactory(Provider<AnalyticsMediator> mediatorProvider) {
    this.mediatorProvider = mediatorProvider;
  }

  @Override
  public BroadcastAnalytics get() {
    return new BroadcastAnalytics(mediatorProvider.get());
  }
}

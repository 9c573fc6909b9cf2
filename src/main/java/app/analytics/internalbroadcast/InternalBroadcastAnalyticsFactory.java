/*
 * A Dagger factory that creates a new InternalBroadcastAnalytics on each get, handing it the
 * AnalyticsMediator its provider returns at that moment.
 */
package app.analytics.internalbroadcast;

import app.analytics.AnalyticsMediator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InternalBroadcastAnalyticsFactory implements Factory<InternalBroadcastAnalytics> {
  public final Provider<AnalyticsMediator> mediatorProvider;

  public InternalBroadcastAnalyticsFactory(Provider<AnalyticsMediator> mediatorProvider) {
    this.mediatorProvider = mediatorProvider;
  }

  @Override
  public InternalBroadcastAnalytics get() {
    return new InternalBroadcastAnalytics(mediatorProvider.get());
  }
}

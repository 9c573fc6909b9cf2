/*
 * A Dagger factory that creates a new ChannelAnalytics on each get from the AnalyticsMediator its
 * provider returns at that moment.
 */
package app.analytics.channel;

import app.analytics.AnalyticsMediator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelAnalyticsFactory implements Factory<ChannelAnalytics> {
  public final Provider<AnalyticsMediator> mediatorProvider;

  public ChannelAnalyticsFactory(Provider<AnalyticsMediator> mediatorProvider) {
    this.mediatorProvider = mediatorProvider;
  }

  @Override
  public ChannelAnalytics get() {
    return new ChannelAnalytics(mediatorProvider.get());
  }
}

/*
 * A Dagger factory that creates a new SettingsAnalytics on each get, handing it the
 * AnalyticsMediator its provider returns at that moment.
 */
package app.analytics.settings;

import app.analytics.AnalyticsMediator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsAnalyticsFactory implements Factory<SettingsAnalytics> {
  public final Provider<AnalyticsMediator> mediatorProvider;

  public SettingsAnalyticsFactory(Provider<AnalyticsMediator> mediatorProvider) {
    this.mediatorProvider = mediatorProvider;
  }

  @Override
  public SettingsAnalytics get() {
    return new SettingsAnalytics(mediatorProvider.get());
  }
}

/*
 * A Dagger factory that builds a new AnalyticsMediator on each get from the set of AnalyticsLogger
 * instances its provider returns then.
 */
package app.analytics;

import java.util.Set;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsMediatorFactory implements Factory<AnalyticsMediator> {
  public final Provider<Set<AnalyticsLogger>> loggersProvider;

  public AnalyticsMediatorFactory(Provider<Set<AnalyticsLogger>> loggersProvider) {
    this.loggersProvider = loggersProvider;
  }

  @Override
  public AnalyticsMediator get() {
    return new AnalyticsMediator(loggersProvider.get());
  }
}

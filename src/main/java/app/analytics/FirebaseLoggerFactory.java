/*
 * A Dagger factory that wraps the provided FirebaseAnalytics in a new FirebaseLogger on each get,
 * and that logger forwards every event to it.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FirebaseLoggerFactory implements Factory<FirebaseLogger> {
  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public FirebaseLoggerFactory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseLogger get() {
    return new FirebaseLogger(firebaseAnalyticsProvider.get());
  }
}

/*
 * A Dagger factory that obtains FirebaseAnalytics on each get from the module's
 * provideFirebaseAnalytics, passing it the provided Context. A null result is rejected by
 * Preconditions.checkNotNull, which throws a NullPointerException instead of handing null on.
 */
package app.analytics.firebase;

import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsProvider implements Factory<FirebaseAnalytics> {
  public final FirebaseAnalyticsFactory module;

  public final Provider<Context> contextProvider;

  public FirebaseAnalyticsProvider(FirebaseAnalyticsFactory module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return Preconditions.checkNotNull(module.provideFirebaseAnalytics(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

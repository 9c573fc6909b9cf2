/*
 * A Dagger factory that builds an InterstitialAdHolder on each get by passing the provided Context
 * to the module's createInterstitial. A null result is rejected by Preconditions.checkNotNull,
 * which throws a NullPointerException with the given message.
 */
package app.ads.factory;

import android.content.Context;
import app.ads.interstitial.InterstitialAdHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InterstitialAdProvider implements Factory<InterstitialAdHolder> {
  public final InterstitialAdFactory module;

  public final Provider<Context> contextProvider;

  public InterstitialAdProvider(InterstitialAdFactory module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InterstitialAdHolder get() {
    return Preconditions.checkNotNull(module.createInterstitial(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory whose get() returns the Gson that NetworkModule builds, calling the module again
 * each time.
 */
package app.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory {
  public final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Gson gson = module.provideGson();
    // If the module returns null, Dagger's Preconditions throws a NullPointerException here.
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}

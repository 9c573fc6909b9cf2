/*
 * Dagger factory whose get() builds a new BroadcastViewModel on every call, passing it the
 * BroadcastRepository that the stored provider supplies at that moment.
 */
package app.bouquet;

import fr.ralrovik.tv.data.repository.BroadcastRepository;

public final class BroadcastViewModelFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<BroadcastRepository> repositoryProvider;

  public BroadcastViewModelFactory(javax.inject.Provider<BroadcastRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new BroadcastViewModel(repositoryProvider.get());
  }
}

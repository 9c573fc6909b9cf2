/*
 * Dagger factory whose get() builds a new ChannelViewModel on every call from the
 * ChannelRepository the stored provider supplies at call time.
 */
package app.bouquet;

import fr.ralrovik.tv.data.repository.ChannelRepository;

public final class ChannelViewModelFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<ChannelRepository> repositoryProvider;

  public ChannelViewModelFactory(javax.inject.Provider<ChannelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new ChannelViewModel(repositoryProvider.get());
  }
}

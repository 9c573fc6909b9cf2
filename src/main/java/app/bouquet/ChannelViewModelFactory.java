package app.bouquet;

import fr.ralrovik.tv.data.repository.ChannelRepository;

public final class ChannelViewModelFactory implements h.c.c {
  public final l.a.a<ChannelRepository> repositoryProvider;

  public ChannelViewModelFactory(l.a.a<ChannelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Builds a new ChannelViewModel per call; the repository is fetched each time too.
    return new ChannelViewModel(repositoryProvider.get());
  }
}

package app.bouquet;

import fr.ralrovik.tv.data.repository.BroadcastRepository;

public final class BroadcastViewModelFactory implements h.c.c {
  public final l.a.a<BroadcastRepository> repositoryProvider;

  public BroadcastViewModelFactory(l.a.a<BroadcastRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Builds a new view model on every call; nothing is cached here.
    return new BroadcastViewModel(repositoryProvider.get());
  }
}

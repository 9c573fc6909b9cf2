package app.bouquet;

import fr.ralrovik.tv.data.repository.SportRepository;

public final class SportViewModelFactory implements h.c.c {
  public final l.a.a<SportRepository> repositoryProvider;

  public SportViewModelFactory(l.a.a<SportRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Builds a new SportViewModel per call; the repository is fetched each time too.
    return new SportViewModel(repositoryProvider.get());
  }
}

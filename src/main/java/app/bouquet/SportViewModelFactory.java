/*
 * Dagger factory whose get() builds a new SportViewModel on every call from the SportRepository
 * the stored provider supplies at call time.
 */
package app.bouquet;

import fr.ralrovik.tv.data.repository.SportRepository;

public final class SportViewModelFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<SportRepository> repositoryProvider;

  public SportViewModelFactory(javax.inject.Provider<SportRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new SportViewModel(repositoryProvider.get());
  }
}

/*
 * Dagger factory whose get() returns a new BouquetPresenter on every call, built from the
 * SettingsRepository the stored provider supplies at call time.
 */
package app.bouquet;

import fr.ralrovik.tv.data.repository.SettingsRepository;

public final class SettingsViewModelFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<SettingsRepository> repositoryProvider;

  public SettingsViewModelFactory(javax.inject.Provider<SettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new BouquetPresenter(repositoryProvider.get());
  }
}

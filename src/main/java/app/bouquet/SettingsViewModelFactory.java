package app.bouquet;

import fr.ralrovik.tv.data.repository.SettingsRepository;

public final class SettingsViewModelFactory implements h.c.c {
  public final l.a.a<SettingsRepository> repositoryProvider;

  public SettingsViewModelFactory(l.a.a<SettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Builds a new BouquetPresenter per call, fed from the SettingsRepository provider.
    return new BouquetPresenter(repositoryProvider.get());
  }
}

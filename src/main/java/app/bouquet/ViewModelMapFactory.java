package app.bouquet;

import java.util.Map;

public final class ViewModelMapFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Map<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>>> viewModelsProvider;

  public ViewModelMapFactory(javax.inject.Provider<Map<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public Object get() {
    // The map provider is read on each call and passed to a new ViewModelFactory.
    return new ViewModelFactory(viewModelsProvider.get());
  }
}

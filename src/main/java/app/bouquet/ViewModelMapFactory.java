package app.bouquet;

import java.util.Map;

public final class ViewModelMapFactory implements h.c.c {
  public final l.a.a<Map<Class<? extends f.q.v>, l.a.a<f.q.v>>> viewModelsProvider;

  public ViewModelMapFactory(l.a.a<Map<Class<? extends f.q.v>, l.a.a<f.q.v>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public Object get() {
    // The map provider is read on each call and passed to a new SportViewModelFactory2.
    return new SportViewModelFactory2(viewModelsProvider.get());
  }
}

/*
 * Supplies a PreorderRepository by handing an ApiProvider and Preferences to
 * InteractorModule.preorderRepository. The module instance is fixed at construction, while the two
 * dependencies are looked up through their providers on every get(). provideClient is the static
 * path get() uses, and callers can also use it with ready values.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import api.ApiProvider;

import app.data.prefs.Preferences;

import preorder.PreorderRepository;

public final class ClientFactory implements Factory<PreorderRepository> {
  private final InteractorModule module;

  private final Provider<ApiProvider> serviceProvider;

  private final Provider<Preferences> dependencyProvider;

  public ClientFactory(InteractorModule module,
      Provider<ApiProvider> serviceProvider,
      Provider<Preferences> dependencyProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PreorderRepository get() {
    return provideClient(module, serviceProvider.get(), dependencyProvider.get());
  }

  public static ClientFactory create(InteractorModule module,
      Provider<ApiProvider> serviceProvider,
      Provider<Preferences> dependencyProvider) {
    return new ClientFactory(module, serviceProvider, dependencyProvider);
  }

  public static PreorderRepository provideClient(InteractorModule instance, ApiProvider service,
      Preferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repository fails here rather than at the class that receives it.
    return Preconditions.checkNotNullFromProvides(instance.preorderRepository(service, preferences));
  }
}

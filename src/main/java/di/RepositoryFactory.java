/*
 * Builds a Repository through RepositoryModule.repository from a MemoryCache, an ApiProvider and a
 * ClientRepository, each taken from its provider when get() runs. The stored module and the three
 * resolved values pass through the static provideRepository, which can also be called directly
 * with ready values.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.lanlefen.data.local.MemoryCache;

import api.ApiProvider;

import app.data.sync.ClientRepository;

import repository.Repository;

public final class RepositoryFactory implements Factory<Repository> {
  private final RepositoryModule module;

  private final Provider<MemoryCache> cacheProvider;

  private final Provider<ApiProvider> serviceProvider;

  private final Provider<ClientRepository> gatewayProvider;

  public RepositoryFactory(RepositoryModule module,
      Provider<MemoryCache> cacheProvider,
      Provider<ApiProvider> serviceProvider,
      Provider<ClientRepository> gatewayProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.serviceProvider = serviceProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public Repository get() {
    return provideRepository(module, cacheProvider.get(), serviceProvider.get(), gatewayProvider.get());
  }

  public static RepositoryFactory create(RepositoryModule module,
      Provider<MemoryCache> cacheProvider,
      Provider<ApiProvider> serviceProvider,
      Provider<ClientRepository> gatewayProvider) {
    return new RepositoryFactory(module, cacheProvider, serviceProvider, gatewayProvider);
  }

  /**
   * The MemoryCache arrives in a parameter named database and is passed as the first argument to
   * repository. A null result from the module throws a NullPointerException, so the Repository
   * returned is never null.
   */
  public static Repository provideRepository(RepositoryModule instance, MemoryCache database,
      ApiProvider service, ClientRepository gateway) {
    return Preconditions.checkNotNullFromProvides(instance.repository(database, service, gateway));
  }
}

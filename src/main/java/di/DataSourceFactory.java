/*
 * Assembles a ProductApi from four dependencies (MemoryCache, Database, ApiProvider and
 * Preferences) through RepositoryModule.productApi. get() resolves all four providers on every
 * call and forwards them together with the module held since construction. create and the
 * constructor only store the providers and resolve nothing. provideDataSource lets callers skip
 * the providers when they already hold the values.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.lanlefen.data.local.Database;
import ua.lanlefen.data.local.MemoryCache;

import api.ApiProvider;

import app.data.prefs.Preferences;

import layout2.ProductApi;

public final class DataSourceFactory implements Factory<ProductApi> {
  private final RepositoryModule module;

  private final Provider<MemoryCache> cacheProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<ApiProvider> serviceProvider;

  private final Provider<Preferences> dependencyProvider;

  public DataSourceFactory(RepositoryModule module, Provider<MemoryCache> cacheProvider,
      Provider<Database> databaseProvider,
      Provider<ApiProvider> serviceProvider,
      Provider<Preferences> dependencyProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
    this.serviceProvider = serviceProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ProductApi get() {
    // Providers are resolved left to right, so an exception from an earlier provider means the
    // later ones are never asked and no ProductApi is built.
    return provideDataSource(module, cacheProvider.get(), databaseProvider.get(), serviceProvider.get(), dependencyProvider.get());
  }

  public static DataSourceFactory create(RepositoryModule module,
      Provider<MemoryCache> cacheProvider,
      Provider<Database> databaseProvider,
      Provider<ApiProvider> serviceProvider,
      Provider<Preferences> dependencyProvider) {
    return new DataSourceFactory(module, cacheProvider, databaseProvider, serviceProvider, dependencyProvider);
  }

  public static ProductApi provideDataSource(RepositoryModule instance, MemoryCache cache,
      Database database, ApiProvider service, Preferences preferences) {
    // If productApi returns null, checkNotNullFromProvides throws a NullPointerException, so
    // callers never receive a null ProductApi.
    return Preconditions.checkNotNullFromProvides(instance.productApi(cache, database, service, preferences));
  }
}

/*
 * Creates an ApiProvider from LocalStorage and an Android Context by calling
 * ServiceModule.apiProvider. get() resolves storage first, then context, and forwards both with
 * the module fixed at construction. The ApiProvider type it yields is what ClientFactory,
 * DataSourceFactory, GatewayFactory and RepositoryFactory request through their providers.
 */
package di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import api.ApiProvider;
import api.LocalStorage;

public final class ServiceWithContextFactory implements Factory<ApiProvider> {
  private final ServiceModule module;

  private final Provider<LocalStorage> storageProvider;

  private final Provider<Context> contextProvider;

  public ServiceWithContextFactory(ServiceModule module,
      Provider<LocalStorage> storageProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiProvider get() {
    return provideApiService(module, storageProvider.get(), contextProvider.get());
  }

  public static ServiceWithContextFactory create(ServiceModule module,
      Provider<LocalStorage> storageProvider,
      Provider<Context> contextProvider) {
    return new ServiceWithContextFactory(module, storageProvider, contextProvider);
  }

  public static ApiProvider provideApiService(ServiceModule instance, LocalStorage localStorage,
      Context context) {
    // If apiProvider returns null, checkNotNullFromProvides throws a NullPointerException rather
    // than letting null reach the factories that depend on an ApiProvider.
    return Preconditions.checkNotNullFromProvides(instance.apiProvider(localStorage, context));
  }
}

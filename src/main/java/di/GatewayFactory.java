/*
 * Resolves ApiProvider, Preferences and Database from their providers on each get() and passes
 * them, with the stored InteractorModule, to build a RaldaRiaRepository. Nothing is cached between
 * calls at this level, so whether the same repository is returned twice depends on the module
 * method or on how the enclosing component scopes it. The static provideGateway is the only place
 * the module is invoked.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.lanlefen.data.local.Database;

import api.ApiProvider;

import app.data.prefs.Preferences;

import app.orders.RaldaRiaRepository;

/**
 * Supplies RaldaRiaRepository through InteractorModule.raldaRiaRepository, which takes
 * ApiProvider, Preferences and Database in that order.
 */
public final class GatewayFactory implements Factory<RaldaRiaRepository> {
  private final InteractorModule module;

  private final Provider<ApiProvider> serviceProvider;

  private final Provider<Preferences> dependencyProvider;

  private final Provider<Database> databaseProvider;

  public GatewayFactory(InteractorModule module,
      Provider<ApiProvider> serviceProvider,
      Provider<Preferences> dependencyProvider,
      Provider<Database> databaseProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.dependencyProvider = dependencyProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RaldaRiaRepository get() {
    // Each get() resolves all three providers afresh, so per-call behaviour of those providers
    // (new instance or shared one) carries through to the repository.
    return provideGateway(module, serviceProvider.get(), dependencyProvider.get(), databaseProvider.get());
  }

  public static GatewayFactory create(InteractorModule module,
      Provider<ApiProvider> serviceProvider,
      Provider<Preferences> dependencyProvider,
      Provider<Database> databaseProvider) {
    return new GatewayFactory(module, serviceProvider, dependencyProvider, databaseProvider);
  }

  public static RaldaRiaRepository provideGateway(InteractorModule instance, ApiProvider service,
      Preferences preferences, Database database) {
    // Throws a NullPointerException when the module returns null, so the value handed back is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.raldaRiaRepository(service, preferences, database));
  }
}

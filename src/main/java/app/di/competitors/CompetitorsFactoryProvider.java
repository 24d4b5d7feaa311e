/*
 * Builds CompetitorsViewModel objects from three stored providers: product repository, basket
 * repository and scheduler. Nothing is resolved at construction. Each get() queries every provider
 * once in that order and passes the results to newInstance, which calls the CompetitorsViewModel
 * constructor, so each call returns a new view model.
 */
package app.di.competitors;

import inject.Provider;

import scheduler.SchedulerProvider;

import app.basket2.BasketRepository;

import product.ProductRepository;

import factory.Factory;

public final class CompetitorsFactoryProvider implements Factory<CompetitorsViewModel> {
  private final Provider<ProductRepository> storeProvider;

  private final Provider<BasketRepository> sessionProvider;

  private final Provider<SchedulerProvider> userProvider;

  public CompetitorsFactoryProvider(Provider<ProductRepository> storeProvider,
      Provider<BasketRepository> sessionProvider, Provider<SchedulerProvider> userProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
  }

  @Override
  public CompetitorsViewModel get() {
    // Argument order must match newInstance: ProductRepository, BasketRepository,
    // SchedulerProvider.
    return newInstance(storeProvider.get(), sessionProvider.get(), userProvider.get());
  }

  public static CompetitorsFactoryProvider create(Provider<ProductRepository> storeProvider,
      Provider<BasketRepository> sessionProvider, Provider<SchedulerProvider> userProvider) {
    return new CompetitorsFactoryProvider(storeProvider, sessionProvider, userProvider);
  }

  /**
   * Takes already resolved dependencies and never touches the providers.
   */
  public static CompetitorsViewModel newInstance(ProductRepository store, BasketRepository session,
      SchedulerProvider user) {
    return new CompetitorsViewModel(store, session, user);
  }
}

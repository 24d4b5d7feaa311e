/*
 * Builds SearchViewModel objects from four stored providers. The constructor and create only keep
 * the providers, and nothing is resolved until get(). That method asks each provider once and
 * passes the results to newInstance, so every get() call constructs a new SearchViewModel. A null
 * provider is accepted at construction but makes get() throw NullPointerException when it is
 * reached.
 */
package app.di.cart;

import inject.Provider;

import app.repository3.UserUseCase;

import app.screens.AnalyticsTracker;

import scheduler.SchedulerProvider;

import product.ProductRepository;

import factory.Factory;

public final class CartFactoryProvider implements Factory<SearchViewModel> {
  private final Provider<ProductRepository> storeProvider;

  private final Provider<UserUseCase> priceProvider;

  private final Provider<SchedulerProvider> userProvider;

  private final Provider<AnalyticsTracker> networkProvider;

  public CartFactoryProvider(Provider<ProductRepository> storeProvider,
      Provider<UserUseCase> priceProvider, Provider<SchedulerProvider> userProvider,
      Provider<AnalyticsTracker> networkProvider) {
    this.storeProvider = storeProvider;
    this.priceProvider = priceProvider;
    this.userProvider = userProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public SearchViewModel get() {
    // Argument order must match newInstance: ProductRepository, UserUseCase, SchedulerProvider,
    // AnalyticsTracker. The providers are evaluated left to right.
    return newInstance(storeProvider.get(), priceProvider.get(), userProvider.get(), networkProvider.get());
  }

  public static CartFactoryProvider create(Provider<ProductRepository> storeProvider,
      Provider<UserUseCase> priceProvider, Provider<SchedulerProvider> userProvider,
      Provider<AnalyticsTracker> networkProvider) {
    return new CartFactoryProvider(storeProvider, priceProvider, userProvider, networkProvider);
  }

  public static SearchViewModel newInstance(ProductRepository store, UserUseCase price,
      SchedulerProvider user, AnalyticsTracker network) {
    return new SearchViewModel(store, price, user, network);
  }
}

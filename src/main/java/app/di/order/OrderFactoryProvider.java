/*
 * Builds LayoutViewModel objects from four stored providers. It takes app.paging Schedulers and
 * the app.analytics AnalyticsTracker, as the scanner factory does, along with a
 * PriceTagRepository. Construction or create only keeps the providers. get() resolves them and
 * passes the values to newInstance, which calls the LayoutViewModel constructor, so every get()
 * returns a new view model.
 */
package app.di.order;

import inject.Provider;

import app.repository3.PriceTagRepository;

import app.analytics.AnalyticsTracker;

import app.paging.Schedulers;

import product.ProductRepository;

import factory.Factory;

public final class OrderFactoryProvider implements Factory<LayoutViewModel> {
  private final Provider<ProductRepository> storeProvider;

  private final Provider<PriceTagRepository> priceProvider;

  /**
   * Supplies the Schedulers, the third view model argument.
   */
  private final Provider<Schedulers> userProvider;

  private final Provider<AnalyticsTracker> networkProvider;

  public OrderFactoryProvider(Provider<ProductRepository> storeProvider,
      Provider<PriceTagRepository> priceProvider, Provider<Schedulers> userProvider,
      Provider<AnalyticsTracker> networkProvider) {
    this.storeProvider = storeProvider;
    this.priceProvider = priceProvider;
    this.userProvider = userProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public LayoutViewModel get() {
    // The order must match newInstance: ProductRepository, PriceTagRepository, Schedulers,
    // AnalyticsTracker. Each provider is queried once per call.
    return newInstance(storeProvider.get(), priceProvider.get(), userProvider.get(), networkProvider.get());
  }

  public static OrderFactoryProvider create(Provider<ProductRepository> storeProvider,
      Provider<PriceTagRepository> priceProvider, Provider<Schedulers> userProvider,
      Provider<AnalyticsTracker> networkProvider) {
    return new OrderFactoryProvider(storeProvider, priceProvider, userProvider, networkProvider);
  }

  /**
   * Takes already resolved values, so a LayoutViewModel can be built without any providers.
   */
  public static LayoutViewModel newInstance(ProductRepository store, PriceTagRepository price,
      Schedulers user, AnalyticsTracker network) {
    return new LayoutViewModel(store, price, user, network);
  }
}

/*
 * Builds CatalogViewModel objects from three stored providers. Construction only keeps the
 * providers. Each get() queries the repository, scheduler and analytics providers once, in that
 * order, and passes the values to newInstance, which calls the CatalogViewModel constructor, so
 * each call returns a new view model.
 */
package app.di.catalog;

import inject.Provider;

import scheduler.SchedulerProvider;

import app.screens.AnalyticsTracker;

import product.ProductRepository;

import factory.Factory;

public final class CatalogFactoryProvider implements Factory<CatalogViewModel> {
  private final Provider<ProductRepository> storeProvider;

  private final Provider<SchedulerProvider> userProvider;

  private final Provider<AnalyticsTracker> networkProvider;

  public CatalogFactoryProvider(Provider<ProductRepository> storeProvider,
      Provider<SchedulerProvider> userProvider, Provider<AnalyticsTracker> networkProvider) {
    this.storeProvider = storeProvider;
    this.userProvider = userProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public CatalogViewModel get() {
    // A provider that throws stops construction, and values already fetched from the providers to
    // its left are not used.
    return newInstance(storeProvider.get(), userProvider.get(), networkProvider.get());
  }

  public static CatalogFactoryProvider create(Provider<ProductRepository> storeProvider,
      Provider<SchedulerProvider> userProvider, Provider<AnalyticsTracker> networkProvider) {
    return new CatalogFactoryProvider(storeProvider, userProvider, networkProvider);
  }

  public static CatalogViewModel newInstance(ProductRepository store, SchedulerProvider user,
      AnalyticsTracker network) {
    return new CatalogViewModel(store, user, network);
  }
}

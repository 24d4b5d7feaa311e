/*
 * Builds ScannerViewModel objects from six stored providers: product and basket repositories, a
 * ConnectionManager, a PrinterRepository, Schedulers and an AnalyticsTracker. The constructor and
 * create only keep the providers. Each get() queries all six once, left to right, and hands the
 * values to newInstance, which calls the ScannerViewModel constructor, so every get() returns a
 * new view model. A null provider is accepted at construction and throws NullPointerException only
 * when get() reaches it.
 */
package app.di.scanner;

import inject.Provider;

import app.paging.Schedulers;

import app.basket2.BasketRepository;
import app.repository3.PrinterRepository;

import app.analytics.AnalyticsTracker;

import connection.ConnectionManager;

import product.ProductRepository;

import factory.Factory;

public final class ScannerFactoryProvider implements Factory<ScannerViewModel> {
  private final Provider<ProductRepository> storeProvider;

  private final Provider<BasketRepository> sessionProvider;

  /**
   * Supplies the ConnectionManager, the third view model argument.
   */
  private final Provider<ConnectionManager> barcodeProvider;

  /**
   * Supplies the PrinterRepository, the fourth view model argument.
   */
  private final Provider<PrinterRepository> productProvider;

  private final Provider<Schedulers> userProvider;

  private final Provider<AnalyticsTracker> networkProvider;

  public ScannerFactoryProvider(Provider<ProductRepository> storeProvider,
      Provider<BasketRepository> sessionProvider,
      Provider<ConnectionManager> barcodeProvider, Provider<PrinterRepository> productProvider,
      Provider<Schedulers> userProvider, Provider<AnalyticsTracker> networkProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.barcodeProvider = barcodeProvider;
    this.productProvider = productProvider;
    this.userProvider = userProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public ScannerViewModel get() {
    // If any provider throws, no view model is built and the values fetched from earlier providers
    // are dropped.
    return newInstance(storeProvider.get(), sessionProvider.get(), barcodeProvider.get(), productProvider.get(), userProvider.get(), networkProvider.get());
  }

  /**
   * Equivalent to the constructor; no provider is called here.
   */
  public static ScannerFactoryProvider create(Provider<ProductRepository> storeProvider,
      Provider<BasketRepository> sessionProvider,
      Provider<ConnectionManager> barcodeProvider, Provider<PrinterRepository> productProvider,
      Provider<Schedulers> userProvider, Provider<AnalyticsTracker> networkProvider) {
    return new ScannerFactoryProvider(storeProvider, sessionProvider, barcodeProvider, productProvider, userProvider, networkProvider);
  }

  /**
   * Passed positionally to the constructor: ProductRepository, BasketRepository,
   * ConnectionManager, PrinterRepository, Schedulers, AnalyticsTracker.
   */
  public static ScannerViewModel newInstance(ProductRepository store, BasketRepository session,
      ConnectionManager barcode, PrinterRepository product, Schedulers user,
      AnalyticsTracker network) {
    return new ScannerViewModel(store, session, barcode, product, user, network);
  }
}

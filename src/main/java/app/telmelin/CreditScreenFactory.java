/*
 * Builds CreditScreenPresenter objects from three stored a_2 values, which supply a
 * BasketRepository, a ProductRepository and a SchedulerProvider. The constructor and create only
 * keep the references, so nothing is read until get() runs.
 */
package app.telmelin;

import c9.a_2;

import app.basket2.BasketRepository;
import app.repository3.ProductRepository;
import app.schedulers.SchedulerProvider;

import w7.d_2;

public final class CreditScreenFactory implements d_2<CreditScreenPresenter> {
  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<ProductRepository> productRepositoryProvider;

  private final a_2<SchedulerProvider> schedulerProvider;

  public CreditScreenFactory(a_2<BasketRepository> basketRepositoryProvider,
      a_2<ProductRepository> productRepositoryProvider,
      a_2<SchedulerProvider> schedulerProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static CreditScreenFactory create(a_2<BasketRepository> basketRepositoryProvider,
      a_2<ProductRepository> productRepositoryProvider,
      a_2<SchedulerProvider> schedulerProvider) {
    return new CreditScreenFactory(basketRepositoryProvider, productRepositoryProvider, schedulerProvider);
  }

  /**
   * Passes its arguments unchanged and in the same order to the presenter constructor, and can be
   * used directly when all three dependencies are already at hand.
   */
  public static CreditScreenPresenter newInstance(BasketRepository basketRepository,
      ProductRepository productRepository, SchedulerProvider schedulerProvider) {
    return new CreditScreenPresenter(basketRepository, productRepository, schedulerProvider);
  }

  /**
   * Reads the basket, product and scheduler values in that order on every call and returns a new
   * presenter.
   */
  @Override
  public CreditScreenPresenter get() {
    return newInstance(basketRepositoryProvider.get(), productRepositoryProvider.get(), schedulerProvider.get());
  }
}

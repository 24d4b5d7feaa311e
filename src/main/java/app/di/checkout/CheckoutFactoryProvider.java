/*
 * Builds CheckoutViewModel objects from five stored providers. The constructor and create keep the
 * providers without calling them. Each get() asks each provider once, in field order, and forwards
 * the five values to newInstance, which invokes the CheckoutViewModel constructor, so every get()
 * yields a new view model.
 */
package app.di.checkout;

import inject.Provider;

import app.basket2.BasketRepository;
import app.repository3.CheckoutRepository;
import app.repository3.UserUseCase;

import scheduler.SchedulerProvider;

import product.ProductRepository;

import factory.Factory;

public final class CheckoutFactoryProvider implements Factory<CheckoutViewModel> {
  private final Provider<ProductRepository> storeProvider;

  private final Provider<UserUseCase> priceProvider;

  /**
   * Supplies the BasketRepository, passed third to the view model.
   */
  private final Provider<BasketRepository> sessionProvider;

  /**
   * Supplies the CheckoutRepository, passed fourth.
   */
  private final Provider<CheckoutRepository> cartProvider;

  private final Provider<SchedulerProvider> userProvider;

  public CheckoutFactoryProvider(Provider<ProductRepository> storeProvider,
      Provider<UserUseCase> priceProvider, Provider<BasketRepository> sessionProvider,
      Provider<CheckoutRepository> cartProvider, Provider<SchedulerProvider> userProvider) {
    this.storeProvider = storeProvider;
    this.priceProvider = priceProvider;
    this.sessionProvider = sessionProvider;
    this.cartProvider = cartProvider;
    this.userProvider = userProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // A null provider field throws NullPointerException here, after any providers to its left have
    // already been queried.
    return newInstance(storeProvider.get(), priceProvider.get(), sessionProvider.get(), cartProvider.get(), userProvider.get());
  }

  public static CheckoutFactoryProvider create(Provider<ProductRepository> storeProvider,
      Provider<UserUseCase> priceProvider, Provider<BasketRepository> sessionProvider,
      Provider<CheckoutRepository> cartProvider, Provider<SchedulerProvider> userProvider) {
    return new CheckoutFactoryProvider(storeProvider, priceProvider, sessionProvider, cartProvider, userProvider);
  }

  /**
   * Takes already resolved dependencies, so a view model can be built without any providers.
   */
  public static CheckoutViewModel newInstance(ProductRepository store, UserUseCase price,
      BasketRepository session, CheckoutRepository cart, SchedulerProvider user) {
    return new CheckoutViewModel(store, price, session, cart, user);
  }
}

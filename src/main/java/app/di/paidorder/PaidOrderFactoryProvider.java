/*
 * Builds PaidOrderViewModel objects from two stored providers. Construction only keeps them. Each
 * get() queries the RaldaRiaRepository provider and then the BasketRepository provider, once each,
 * and newInstance passes both to the PaidOrderViewModel constructor, so every get() returns a new
 * view model.
 */
package app.di.paidorder;

import inject.Provider;

import app.orders.RaldaRiaRepository;

import app.basket2.BasketRepository;

import factory.Factory;

public final class PaidOrderFactoryProvider implements Factory<PaidOrderViewModel> {
  /**
   * This provider supplies the RaldaRiaRepository, which is the first view model argument.
   */
  private final Provider<RaldaRiaRepository> storeProvider;

  /**
   * Supplies the BasketRepository, the second view model argument.
   */
  private final Provider<BasketRepository> sessionProvider;

  public PaidOrderFactoryProvider(Provider<RaldaRiaRepository> storeProvider,
      Provider<BasketRepository> sessionProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PaidOrderViewModel get() {
    // If the first provider throws, the second is never queried.
    return newInstance(storeProvider.get(), sessionProvider.get());
  }

  public static PaidOrderFactoryProvider create(Provider<RaldaRiaRepository> storeProvider,
      Provider<BasketRepository> sessionProvider) {
    return new PaidOrderFactoryProvider(storeProvider, sessionProvider);
  }

  public static PaidOrderViewModel newInstance(RaldaRiaRepository store,
      BasketRepository session) {
    return new PaidOrderViewModel(store, session);
  }
}

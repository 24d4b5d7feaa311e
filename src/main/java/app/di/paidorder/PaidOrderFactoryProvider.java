package app.di.paidorder;

import inject.Provider;

import raldaria.RaldaRiaUseCase;

import app.basket2.BasketRepository;

import factory.Factory;

/**
 * Creates a new PaidOrderViewModel per get().
 */
public final class PaidOrderFactoryProvider implements Factory<PaidOrderViewModel> {
  /**
   * This provider supplies the RaldaRiaUseCase, which is the first view model argument.
   */
  private final Provider<RaldaRiaUseCase> storeProvider;

  private final Provider<BasketRepository> sessionProvider;

  public PaidOrderFactoryProvider(Provider<RaldaRiaUseCase> storeProvider,
      Provider<BasketRepository> sessionProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PaidOrderViewModel get() {
    return newInstance(storeProvider.get(), sessionProvider.get());
  }

  public static PaidOrderFactoryProvider create(Provider<RaldaRiaUseCase> storeProvider,
      Provider<BasketRepository> sessionProvider) {
    return new PaidOrderFactoryProvider(storeProvider, sessionProvider);
  }

  public static PaidOrderViewModel newInstance(RaldaRiaUseCase store,
      BasketRepository session) {
    return new PaidOrderViewModel(store, session);
  }
}

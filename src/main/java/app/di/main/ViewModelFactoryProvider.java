/*
 * Builds BasketViewModel objects from seven stored providers covering basket, config, cart, user
 * use-case, product, scheduler and analytics dependencies. The constructor and create keep the
 * providers without calling them. Each get() queries all seven once, in field order, and passes
 * the values to newInstance, which calls the BasketViewModel constructor, so every get() yields a
 * new view model. A null provider passes construction and fails only when get() reaches it.
 */
package app.di.main;

import inject.Provider;

import app.basket2.BasketRepository;
import app.repository3.CartRepository;
import repository.ConfigRepository;
import app.repository3.UserUseCase;

import app.screens.AnalyticsTracker;

import scheduler.SchedulerProvider;

import product.ProductRepository;

import factory.Factory;

public final class ViewModelFactoryProvider implements Factory<BasketViewModel> {
  private final Provider<BasketRepository> sessionProvider;

  /**
   * Supplies the ConfigRepository, the second view model argument.
   */
  private final Provider<ConfigRepository> configProvider;

  private final Provider<CartRepository> cartProvider;

  private final Provider<UserUseCase> orderProvider;

  /**
   * Supplies the ProductRepository, the fifth view model argument.
   */
  private final Provider<ProductRepository> analyticsProvider;

  private final Provider<SchedulerProvider> userProvider;

  private final Provider<AnalyticsTracker> networkProvider;

  public ViewModelFactoryProvider(Provider<BasketRepository> sessionProvider,
      Provider<ConfigRepository> configProvider, Provider<CartRepository> cartProvider,
      Provider<UserUseCase> orderProvider,
      Provider<ProductRepository> analyticsProvider,
      Provider<SchedulerProvider> userProvider, Provider<AnalyticsTracker> networkProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.cartProvider = cartProvider;
    this.orderProvider = orderProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public BasketViewModel get() {
    // Seven positional arguments: BasketRepository, ConfigRepository, CartRepository, UserUseCase,
    // ProductRepository, SchedulerProvider, AnalyticsTracker. If any provider throws, no view
    // model is built and the earlier values are dropped.
    return newInstance(sessionProvider.get(), configProvider.get(), cartProvider.get(), orderProvider.get(), analyticsProvider.get(), userProvider.get(), networkProvider.get());
  }

  public static ViewModelFactoryProvider create(Provider<BasketRepository> sessionProvider,
      Provider<ConfigRepository> configProvider, Provider<CartRepository> cartProvider,
      Provider<UserUseCase> orderProvider,
      Provider<ProductRepository> analyticsProvider,
      Provider<SchedulerProvider> userProvider, Provider<AnalyticsTracker> networkProvider) {
    return new ViewModelFactoryProvider(sessionProvider, configProvider, cartProvider, orderProvider, analyticsProvider, userProvider, networkProvider);
  }

  /**
   * Parameters are in the same order as the BasketViewModel constructor arguments.
   */
  public static BasketViewModel newInstance(BasketRepository session, ConfigRepository config,
      CartRepository cart, UserUseCase order, ProductRepository analytics,
      SchedulerProvider user, AnalyticsTracker network) {
    return new BasketViewModel(session, config, cart, order, analytics, user, network);
  }
}

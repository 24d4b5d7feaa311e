/*
 * Assembles a RaldaRiaViewModel from basket, use-case, connection and analytics dependencies. The
 * constructor and the static create are interchangeable ways to hold the four providers. get()
 * resolves the providers and delegates to newInstance, which is the only place in this class that
 * calls the RaldaRiaViewModel constructor; newInstance can also be called directly with ready
 * values.
 */
package app.di.internet;

import inject.Provider;

import app.basket2.BasketRepository;

import app.screens.AnalyticsTracker;

import raldaria.RaldaRiaUseCase;

import connection.ConnectionManager;

import factory.Factory;

/**
 * Each get() resolves all four providers and returns a new RaldaRiaViewModel. Holding this
 * factory creates nothing.
 */
public final class RaldaRiaFactoryProvider implements Factory<RaldaRiaViewModel> {
  private final Provider<BasketRepository> sessionProvider;

  /**
   * Supplies the RaldaRiaUseCase, the second view model argument.
   */
  private final Provider<RaldaRiaUseCase> tariffProvider;

  /**
   * Supplies the ConnectionManager, the third view model argument.
   */
  private final Provider<ConnectionManager> connectionProvider;

  private final Provider<AnalyticsTracker> networkProvider;

  public RaldaRiaFactoryProvider(Provider<BasketRepository> sessionProvider,
      Provider<RaldaRiaUseCase> tariffProvider,
      Provider<ConnectionManager> connectionProvider,
      Provider<AnalyticsTracker> networkProvider) {
    this.sessionProvider = sessionProvider;
    this.tariffProvider = tariffProvider;
    this.connectionProvider = connectionProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public RaldaRiaViewModel get() {
    // Providers are queried left to right: BasketRepository, RaldaRiaUseCase,
    // ConnectionManager, AnalyticsTracker.
    return newInstance(sessionProvider.get(), tariffProvider.get(), connectionProvider.get(), networkProvider.get());
  }

  /**
   * Equivalent to the constructor; the providers are stored, not called.
   */
  public static RaldaRiaFactoryProvider create(Provider<BasketRepository> sessionProvider,
      Provider<RaldaRiaUseCase> tariffProvider,
      Provider<ConnectionManager> connectionProvider,
      Provider<AnalyticsTracker> networkProvider) {
    return new RaldaRiaFactoryProvider(sessionProvider, tariffProvider, connectionProvider, networkProvider);
  }

  /**
   * No null checks: whatever values arrive are passed straight to the view model constructor.
   */
  public static RaldaRiaViewModel newInstance(BasketRepository session,
      RaldaRiaUseCase tariff, ConnectionManager connection, AnalyticsTracker network) {
    return new RaldaRiaViewModel(session, tariff, connection, network);
  }
}

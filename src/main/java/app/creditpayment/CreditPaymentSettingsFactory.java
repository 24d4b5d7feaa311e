/*
 * Creates CreditPaymentSettingsViewModel instances from three stored a_2 values, which supply a
 * BasketRepository, a SchedulerProvider and an AnalyticsTracker. Construction only keeps the three
 * references. get() reads each one in that order and hands the results to newInstance, which
 * passes them unchanged to the view model constructor.
 */
package app.creditpayment;

import c9.a_2;

import app.basket2.BasketRepository;
import app.schedulers.SchedulerProvider;
import app.screens.AnalyticsTracker;

import w7.d_2;

public final class CreditPaymentSettingsFactory implements d_2<CreditPaymentSettingsViewModel> {
  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<SchedulerProvider> schedulerProvider;

  private final a_2<AnalyticsTracker> analyticsProvider;

  public CreditPaymentSettingsFactory(a_2<BasketRepository> basketRepositoryProvider,
      a_2<SchedulerProvider> schedulerProvider, a_2<AnalyticsTracker> analyticsProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static CreditPaymentSettingsFactory create(
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<SchedulerProvider> schedulerProvider,
      a_2<AnalyticsTracker> analyticsProvider) {
    return new CreditPaymentSettingsFactory(basketRepositoryProvider, schedulerProvider, analyticsProvider);
  }

  /**
   * Can be called directly with dependencies that are already built, without using the stored a_2
   * values; the argument order matches the view model constructor.
   */
  public static CreditPaymentSettingsViewModel newInstance(BasketRepository basketRepository,
      SchedulerProvider schedulerProvider, AnalyticsTracker analytics) {
    return new CreditPaymentSettingsViewModel(basketRepository, schedulerProvider, analytics);
  }

  /**
   * Each call yields a fresh view model.
   */
  @Override
  public CreditPaymentSettingsViewModel get() {
    return newInstance(basketRepositoryProvider.get(), schedulerProvider.get(), analyticsProvider.get());
  }
}

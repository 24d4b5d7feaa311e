/*
 * Creates DeliverySecondStepViewModel objects from three stored a_2 values, which supply an
 * AnalyticsTracker, a BasketRepository and a SchedulerProvider. Construction does nothing beyond
 * keeping the references.
 */
package app.renriro;

import c9.a_2;

import app.basket2.BasketRepository;
import app.schedulers.SchedulerProvider;
import app.screens.AnalyticsTracker;

import w7.d_2;

public final class RenriRoFactory implements d_2<DeliverySecondStepViewModel> {
  private final a_2<AnalyticsTracker> analyticsProvider;

  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<SchedulerProvider> schedulerProvider;

  public RenriRoFactory(a_2<AnalyticsTracker> analyticsProvider,
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<SchedulerProvider> schedulerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static RenriRoFactory create(a_2<AnalyticsTracker> analyticsProvider,
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<SchedulerProvider> schedulerProvider) {
    return new RenriRoFactory(analyticsProvider, basketRepositoryProvider, schedulerProvider);
  }

  /**
   * Takes analytics, then the basket repository, then the schedulers, matching the view model
   * constructor. Callers that already hold these values can use it without the factory.
   */
  public static DeliverySecondStepViewModel newInstance(AnalyticsTracker analytics,
      BasketRepository basketRepository, SchedulerProvider schedulerProvider) {
    return new DeliverySecondStepViewModel(analytics, basketRepository, schedulerProvider);
  }

  /**
   * Reads the three values in field order on every call and returns a new view model built from
   * them.
   */
  @Override
  public DeliverySecondStepViewModel get() {
    return newInstance(analyticsProvider.get(), basketRepositoryProvider.get(), schedulerProvider.get());
  }
}

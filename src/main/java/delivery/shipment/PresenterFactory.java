/*
 * Builds DeliveryShipmentViewModel instances from two stored a_2 fields typed for BasketRepository
 * and Schedulers. create only wraps the constructor, and newInstance forwards its arguments to the
 * view model constructor in the same order.
 */
package delivery.shipment;

import c9.a_2;

import app.basket2.BasketRepository;

import app.paging.Schedulers;

import w7.d_2;

public final class PresenterFactory implements d_2<DeliveryShipmentViewModel> {
  private final a_2<BasketRepository> primaryProvider;

  private final a_2<Schedulers> secondaryProvider;

  public PresenterFactory(a_2<BasketRepository> primaryProvider,
      a_2<Schedulers> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static PresenterFactory create(a_2<BasketRepository> primaryProvider,
      a_2<Schedulers> secondaryProvider) {
    return new PresenterFactory(primaryProvider, secondaryProvider);
  }

  public static DeliveryShipmentViewModel newInstance(BasketRepository primary,
      Schedulers secondary) {
    return new DeliveryShipmentViewModel(primary, secondary);
  }

  @Override
  public DeliveryShipmentViewModel get() {
    // Each call reads both fields again and builds a new view model; no instance is kept.
    return newInstance(primaryProvider.get(), secondaryProvider.get());
  }
}

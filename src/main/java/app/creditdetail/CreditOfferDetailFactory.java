/*
 * Builds CreditOfferViewModel objects from two stored a_2 values, one supplying a BasketRepository
 * and one supplying Schedulers. The constructor and create only keep the references, so nothing is
 * read until get() runs, which then passes both values to newInstance and on to the view model
 * constructor.
 */
package app.creditdetail;

import c9.a_2;

import app.basket2.BasketRepository;
import app.paging.Schedulers;

import w7.d_2;

public final class CreditOfferDetailFactory implements d_2<CreditOfferViewModel> {
  private final a_2<BasketRepository> basketRepositoryProvider;

  private final a_2<Schedulers> schedulerProvider;

  public CreditOfferDetailFactory(a_2<BasketRepository> basketRepositoryProvider,
      a_2<Schedulers> schedulerProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static CreditOfferDetailFactory create(
      a_2<BasketRepository> basketRepositoryProvider,
      a_2<Schedulers> schedulerProvider) {
    return new CreditOfferDetailFactory(basketRepositoryProvider, schedulerProvider);
  }

  public static CreditOfferViewModel newInstance(BasketRepository basketRepository,
      Schedulers schedulerProvider) {
    return new CreditOfferViewModel(basketRepository, schedulerProvider);
  }

  /**
   * Every call builds a new CreditOfferViewModel, reading the basket repository before the
   * schedulers.
   */
  @Override
  public CreditOfferViewModel get() {
    return newInstance(basketRepositoryProvider.get(), schedulerProvider.get());
  }
}

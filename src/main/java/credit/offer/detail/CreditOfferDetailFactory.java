/*
 * Builds CreditOfferDetailViewModel instances from two stored a_2 fields typed for
 * BasketRepository and Schedulers. create only wraps the constructor, and newInstance passes its
 * two arguments to the view model constructor in the same order.
 */
package credit.offer.detail;

import c9.a_2;

import app.paging.Schedulers;

import app.basket2.BasketRepository;

import w7.d_2;

public final class CreditOfferDetailFactory implements d_2<CreditOfferDetailViewModel> {
  private final a_2<BasketRepository> primaryProvider;

  private final a_2<Schedulers> secondaryProvider;

  public CreditOfferDetailFactory(a_2<BasketRepository> primaryProvider,
      a_2<Schedulers> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static CreditOfferDetailFactory create(
      a_2<BasketRepository> primaryProvider,
      a_2<Schedulers> secondaryProvider) {
    return new CreditOfferDetailFactory(primaryProvider, secondaryProvider);
  }

  public static CreditOfferDetailViewModel newInstance(BasketRepository primary,
      Schedulers secondary) {
    return new CreditOfferDetailViewModel(primary, secondary);
  }

  @Override
  public CreditOfferDetailViewModel get() {
    // Both fields are read again on every call, so each call returns a new view model built from
    // their current values.
    return newInstance(primaryProvider.get(), secondaryProvider.get());
  }
}

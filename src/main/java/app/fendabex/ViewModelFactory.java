/*
 * Builds BenefitCalculatorViewModel instances from three stored a_2 fields typed for
 * BasketRepository, ProductRepository and Schedulers. create only calls the constructor. get asks
 * each field for its value, in that order, on every call and passes the three values to
 * newInstance, which calls the view model constructor with the same argument order.
 */
package app.fendabex;

import c9.a_2;

import app.basket2.BasketRepository;

import app.paging.Schedulers;

import app.repository3.ProductRepository;

import w7.d_2;

public final class ViewModelFactory implements d_2<BenefitCalculatorViewModel> {
  private final a_2<BasketRepository> primaryProvider;

  private final a_2<ProductRepository> secondaryProvider;

  private final a_2<Schedulers> tertiaryProvider;

  public ViewModelFactory(a_2<BasketRepository> primaryProvider,
      a_2<ProductRepository> secondaryProvider,
      a_2<Schedulers> tertiaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.tertiaryProvider = tertiaryProvider;
  }

  public static ViewModelFactory create(a_2<BasketRepository> primaryProvider,
      a_2<ProductRepository> secondaryProvider,
      a_2<Schedulers> tertiaryProvider) {
    return new ViewModelFactory(primaryProvider, secondaryProvider, tertiaryProvider);
  }

  public static BenefitCalculatorViewModel newInstance(BasketRepository primary,
      ProductRepository secondary, Schedulers tertiary) {
    return new BenefitCalculatorViewModel(primary, secondary, tertiary);
  }

  @Override
  public BenefitCalculatorViewModel get() {
    // A new view model is built on every call; nothing is cached in this class.
    return newInstance(primaryProvider.get(), secondaryProvider.get(), tertiaryProvider.get());
  }
}

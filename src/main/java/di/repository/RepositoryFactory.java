/*
 * Builds PriceTagViewModel instances from two stored a_2 fields typed for Schedulers and
 * PriceTagUseCase. create only wraps the constructor, and newInstance passes a Schedulers first
 * and a PriceTagUseCase second to the view model constructor.
 */
package di.repository;

import javax.inject.Provider;

import app.paging.Schedulers;

import app.usecase.PriceTagUseCase;

import dagger.internal.Factory;

public final class RepositoryFactory implements d_2<PriceTagViewModel> {
  private final a_2<Schedulers> primaryProvider;

  private final a_2<PriceTagUseCase> secondaryProvider;

  public RepositoryFactory(a_2<Schedulers> primaryProvider,
      a_2<PriceTagUseCase> secondaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  public static RepositoryFactory create(a_2<Schedulers> primaryProvider,
      a_2<PriceTagUseCase> secondaryProvider) {
    return new RepositoryFactory(primaryProvider, secondaryProvider);
  }

  public static PriceTagViewModel newInstance(Schedulers primary, PriceTagUseCase secondary) {
    return new PriceTagViewModel(primary, secondary);
  }

  @Override
  public PriceTagViewModel get() {
    // Both fields are read on each call, and a new view model is returned every time.
    return newInstance(primaryProvider.get(), secondaryProvider.get());
  }
}

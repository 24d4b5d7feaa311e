/*
 * Makes CatalogViewModel objects from three dependencies, each drawn from its own a_2 field: a
 * BasketRepository, a SchedulerProvider and a UserUseCase. get() reads all three on every call and
 * passes them to newInstance, which calls the constructor in the same order. Because the three
 * parameter types differ, a misordered argument fails to compile rather than wiring the wrong
 * object.
 */
package app.di.fragment;

import app.basket2.BasketRepository;

import app.repository3.UserUseCase;

import c9.a_2;

import scheduler.SchedulerProvider;

import w7.d_2;

public final class CatalogPresenterFactory implements d_2<CatalogViewModel> {
  private final a_2<BasketRepository> repositoryProvider;

  private final a_2<SchedulerProvider> presenterProvider;

  private final a_2<UserUseCase> useCaseProvider;

  public CatalogPresenterFactory(a_2<BasketRepository> repositoryProvider,
      a_2<SchedulerProvider> presenterProvider, a_2<UserUseCase> useCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public CatalogViewModel get() {
    // The reads happen in this order: repository, scheduler, then use case.
    return newInstance(repositoryProvider.get(), presenterProvider.get(), useCaseProvider.get());
  }

  public static CatalogPresenterFactory create(a_2<BasketRepository> repositoryProvider,
      a_2<SchedulerProvider> presenterProvider, a_2<UserUseCase> useCaseProvider) {
    return new CatalogPresenterFactory(repositoryProvider, presenterProvider, useCaseProvider);
  }

  public static CatalogViewModel newInstance(BasketRepository repository,
      SchedulerProvider presenter, UserUseCase useCase) {
    return new CatalogViewModel(repository, presenter, useCase);
  }
}

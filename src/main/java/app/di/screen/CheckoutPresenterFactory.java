/*
 * Assembles CheckoutViewModel objects from four dependencies, each read from its own a_2 field: an
 * OrderRepository, a UserUseCase, an AnalyticsTracker and a SchedulerProvider. get() reads them in
 * that order on every call, and newInstance hands them to the CheckoutViewModel constructor in the
 * same order. The field names do not follow the types: useCaseProvider holds the OrderRepository
 * and repositoryProvider holds the UserUseCase, so match by type when adding a dependency.
 */
package app.di.screen;

import app.repository3.UserUseCase;

import app.repository3.OrderRepository;

import app.screens.AnalyticsTracker;

import c9.a_2;

import scheduler.SchedulerProvider;

import w7.d_2;

public final class CheckoutPresenterFactory implements d_2<CheckoutViewModel> {
  private final a_2<OrderRepository> useCaseProvider;

  private final a_2<UserUseCase> repositoryProvider;

  private final a_2<AnalyticsTracker> navigatorProvider;

  private final a_2<SchedulerProvider> presenterProvider;

  public CheckoutPresenterFactory(a_2<OrderRepository> useCaseProvider,
      a_2<UserUseCase> repositoryProvider, a_2<AnalyticsTracker> navigatorProvider,
      a_2<SchedulerProvider> presenterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // There are four reads per call, and each call returns a new view model.
    return newInstance(useCaseProvider.get(), repositoryProvider.get(), navigatorProvider.get(), presenterProvider.get());
  }

  public static CheckoutPresenterFactory create(a_2<OrderRepository> useCaseProvider,
      a_2<UserUseCase> repositoryProvider, a_2<AnalyticsTracker> navigatorProvider,
      a_2<SchedulerProvider> presenterProvider) {
    return new CheckoutPresenterFactory(useCaseProvider, repositoryProvider, navigatorProvider, presenterProvider);
  }

  public static CheckoutViewModel newInstance(OrderRepository useCase, UserUseCase repository,
      AnalyticsTracker navigator, SchedulerProvider presenter) {
    return new CheckoutViewModel(useCase, repository, navigator, presenter);
  }
}

/*
 * Creates RecipientViewModel objects from a BasketRepository, a SchedulerProvider and a
 * ScreenCoordinator, each held in an a_2 field. get() reads the three sources on each call, in
 * that order, and newInstance passes them unchanged to the RecipientViewModel constructor. The
 * factory keeps no reference to the view models it returns.
 */
package app.di.recipient;

import c9.a_2;

import scheduler.SchedulerProvider;

import app.basket2.BasketRepository;

import w7.d_2;

import coordinator.ScreenCoordinator;

public final class RecipientPresenterFactory implements d_2<RecipientViewModel> {
  /**
   * useCaseProvider supplies the BasketRepository, which is the first constructor argument.
   */
  private final a_2<BasketRepository> useCaseProvider;

  private final a_2<SchedulerProvider> presenterProvider;

  private final a_2<ScreenCoordinator> coordinatorProvider;

  public RecipientPresenterFactory(a_2<BasketRepository> useCaseProvider,
      a_2<SchedulerProvider> presenterProvider, a_2<ScreenCoordinator> coordinatorProvider) {
    this.useCaseProvider = useCaseProvider;
    this.presenterProvider = presenterProvider;
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public RecipientViewModel get() {
    return newInstance(useCaseProvider.get(), presenterProvider.get(), coordinatorProvider.get());
  }

  public static RecipientPresenterFactory create(a_2<BasketRepository> useCaseProvider,
      a_2<SchedulerProvider> presenterProvider, a_2<ScreenCoordinator> coordinatorProvider) {
    return new RecipientPresenterFactory(useCaseProvider, presenterProvider, coordinatorProvider);
  }

  public static RecipientViewModel newInstance(BasketRepository useCase,
      SchedulerProvider presenter, ScreenCoordinator coordinator) {
    return new RecipientViewModel(useCase, presenter, coordinator);
  }
}

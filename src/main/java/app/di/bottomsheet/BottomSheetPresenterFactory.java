/*
 * Creates BottomSheetViewModel instances from two stored a_2 sources, one for OrderRepository and
 * one for SchedulerProvider. get() reads both and passes them to newInstance in that order, which
 * matches the view model constructor. The public constructor and create only store the two sources
 * and read nothing from them.
 */
package app.di.bottomsheet;

import app.repository3.OrderRepository;

import c9.a_2;

import scheduler.SchedulerProvider;

import w7.d_2;

public final class BottomSheetPresenterFactory implements d_2<BottomSheetViewModel> {
  private final a_2<OrderRepository> repositoryProvider;

  private final a_2<SchedulerProvider> presenterProvider;

  public BottomSheetPresenterFactory(a_2<OrderRepository> repositoryProvider,
      a_2<SchedulerProvider> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BottomSheetViewModel get() {
    // The repository is read before the scheduler, and each call yields a new view model.
    return newInstance(repositoryProvider.get(), presenterProvider.get());
  }

  public static BottomSheetPresenterFactory create(
      a_2<OrderRepository> repositoryProvider, a_2<SchedulerProvider> presenterProvider) {
    return new BottomSheetPresenterFactory(repositoryProvider, presenterProvider);
  }

  public static BottomSheetViewModel newInstance(OrderRepository repository,
      SchedulerProvider presenter) {
    return new BottomSheetViewModel(repository, presenter);
  }
}

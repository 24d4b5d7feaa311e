/*
 * Builds ConfirmationViewModel objects for injection: get() reads a SchedulerProvider from the
 * stored a_2 field and hands it to newInstance, which calls the constructor; create is a static
 * shortcut for the constructor.
 */
package app.confirmation;

import c9.a_2;

import scheduler.SchedulerProvider;

import w7.d_2;

public final class SinglePresenterFactory implements d_2<ConfirmationViewModel> {
  private final a_2<SchedulerProvider> presenterProvider;

  public SinglePresenterFactory(a_2<SchedulerProvider> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ConfirmationViewModel get() {
    // Each call reads presenterProvider again and returns a new ConfirmationViewModel; nothing is
    // cached.
    return newInstance(presenterProvider.get());
  }

  public static SinglePresenterFactory create(
      a_2<SchedulerProvider> presenterProvider) {
    return new SinglePresenterFactory(presenterProvider);
  }

  public static ConfirmationViewModel newInstance(SchedulerProvider presenter) {
    return new ConfirmationViewModel(presenter);
  }
}

/*
 * Produces ProfileViewModel objects from a PrinterRepository and a SchedulerProvider held in two
 * a_2 fields. get() reads both each time and hands them to newInstance with the repository first,
 * as the ProfileViewModel constructor expects; create is a static way to build the factory.
 */
package app.di.dialog;

import app.repository3.PrinterRepository;

import c9.a_2;

import scheduler.SchedulerProvider;

import w7.d_2;

public final class ProfilePresenterFactory implements d_2<ProfileViewModel> {
  /**
   * Despite its name, useCaseProvider supplies a PrinterRepository.
   */
  private final a_2<PrinterRepository> useCaseProvider;

  private final a_2<SchedulerProvider> presenterProvider;

  public ProfilePresenterFactory(a_2<PrinterRepository> useCaseProvider,
      a_2<SchedulerProvider> presenterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(useCaseProvider.get(), presenterProvider.get());
  }

  public static ProfilePresenterFactory create(a_2<PrinterRepository> useCaseProvider,
      a_2<SchedulerProvider> presenterProvider) {
    return new ProfilePresenterFactory(useCaseProvider, presenterProvider);
  }

  public static ProfileViewModel newInstance(PrinterRepository useCase,
      SchedulerProvider presenter) {
    return new ProfileViewModel(useCase, presenter);
  }
}

/*
 * Builds PersonalDataViewModel instances from a PrintingUseCase and a Schedulers. The constructor
 * and create only store the two a_2 values. get() pulls one value from each and passes them to
 * newInstance, which calls the view-model constructor.
 */
package app.printing;

import app.paging.Schedulers;

import c9.a_2;

import app.usecase.PrintingUseCase;

import w7.d_2;

public final class PersonalDataAgreementPresenterFactory implements d_2<PersonalDataViewModel> {
  private final a_2<PrintingUseCase> repositoryProvider;
  private final a_2<Schedulers> contextProvider;

  public PersonalDataAgreementPresenterFactory(
      a_2<PrintingUseCase> repositoryProvider,
      a_2<Schedulers> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static PersonalDataAgreementPresenterFactory create(
      a_2<PrintingUseCase> repositoryProvider,
      a_2<Schedulers> contextProvider) {
    return new PersonalDataAgreementPresenterFactory(repositoryProvider, contextProvider);
  }

  public static PersonalDataViewModel newInstance(PrintingUseCase repository, Schedulers context) {
    return new PersonalDataViewModel(repository, context);
  }

  @Override
  public PersonalDataViewModel get() {
    // A new view model is made on every call; nothing is cached in this class.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }
}

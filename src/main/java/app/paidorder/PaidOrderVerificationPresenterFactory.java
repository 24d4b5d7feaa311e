/*
 * Builds PaidOrderVerificationPresenter objects from one stored a_2 that supplies a
 * RaldaRiaUseCase. The constructor and create just keep that reference. get() reads it once per
 * call and passes it through newInstance to the presenter constructor, so each call yields a new
 * presenter.
 */
package app.paidorder;

import c9.a_2;

import raldaria.RaldaRiaUseCase;

import w7.d_2;

public final class PaidOrderVerificationPresenterFactory implements d_2<PaidOrderVerificationPresenter> {
  private final a_2<RaldaRiaUseCase> raldaRiaUseCaseProvider;

  public PaidOrderVerificationPresenterFactory(a_2<RaldaRiaUseCase> raldaRiaUseCaseProvider) {
    this.raldaRiaUseCaseProvider = raldaRiaUseCaseProvider;
  }

  public static PaidOrderVerificationPresenterFactory create(a_2<RaldaRiaUseCase> raldaRiaUseCaseProvider) {
    return new PaidOrderVerificationPresenterFactory(raldaRiaUseCaseProvider);
  }

  public static PaidOrderVerificationPresenter newInstance(RaldaRiaUseCase raldaRiaUseCase) {
    return new PaidOrderVerificationPresenter(raldaRiaUseCase);
  }

  @Override
  public PaidOrderVerificationPresenter get() {
    return newInstance(raldaRiaUseCaseProvider.get());
  }
}

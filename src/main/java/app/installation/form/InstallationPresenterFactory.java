/*
 * Builds InstallationPresenter objects from a Schedulers and a FieldValidator. The constructor or
 * create keeps the two a_2 values. get() reads each one and hands both to newInstance, which calls
 * the constructor directly and can also be used with ready objects.
 */
package app.installation.form;

import app.paging.Schedulers;

import app.validation.FieldValidator;

import c9.a_2;

import w7.d_2;

public final class InstallationPresenterFactory implements d_2<InstallationPresenter> {
  private final a_2<Schedulers> schedulersProvider;
  private final a_2<FieldValidator> serviceProvider;

  public InstallationPresenterFactory(a_2<Schedulers> schedulersProvider,
      a_2<FieldValidator> serviceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.serviceProvider = serviceProvider;
  }

  public static InstallationPresenterFactory create(
      a_2<Schedulers> schedulersProvider,
      a_2<FieldValidator> serviceProvider) {
    return new InstallationPresenterFactory(schedulersProvider, serviceProvider);
  }

  /**
   * The parameter named presenter carries the Schedulers, not a presenter.
   */
  public static InstallationPresenter newInstance(Schedulers presenter, FieldValidator service) {
    return new InstallationPresenter(presenter, service);
  }

  @Override
  public InstallationPresenter get() {
    // schedulersProvider carries the Schedulers and serviceProvider the FieldValidator, in the
    // constructor's order.
    return newInstance(schedulersProvider.get(), serviceProvider.get());
  }
}

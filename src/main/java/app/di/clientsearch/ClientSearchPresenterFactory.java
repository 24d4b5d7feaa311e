/*
 * Builds ResultUtils objects from a ConnectionManager and a SchedulerProvider, each read from its
 * own a_2 field. get() fetches both on every call and forwards them to newInstance, which passes
 * them to the ResultUtils constructor in that order; create wraps the constructor.
 */
package app.di.clientsearch;

import c9.a_2;

import scheduler.SchedulerProvider;

import connection.ConnectionManager;

import w7.d_2;

public final class ClientSearchPresenterFactory implements d_2<ResultUtils> {
  private final a_2<ConnectionManager> useCaseProvider;

  private final a_2<SchedulerProvider> presenterProvider;

  public ClientSearchPresenterFactory(a_2<ConnectionManager> useCaseProvider,
      a_2<SchedulerProvider> presenterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ResultUtils get() {
    // There is no caching, so two calls give two distinct ResultUtils.
    return newInstance(useCaseProvider.get(), presenterProvider.get());
  }

  public static ClientSearchPresenterFactory create(
      a_2<ConnectionManager> useCaseProvider,
      a_2<SchedulerProvider> presenterProvider) {
    return new ClientSearchPresenterFactory(useCaseProvider, presenterProvider);
  }

  public static ResultUtils newInstance(ConnectionManager useCase,
      SchedulerProvider presenter) {
    return new ResultUtils(useCase, presenter);
  }
}

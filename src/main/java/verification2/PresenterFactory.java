/*
 * Builds VerificationViewModel instances from an AuthUseCase, a Schedulers and an
 * AnalyticsTracker. The constructor and create only store the three a_2 values. get() reads one
 * value from each and passes them, in that order, to newInstance, which calls the view-model
 * constructor and can also be used directly with ready objects.
 */
package verification2;

import app.analytics.AnalyticsTracker;

import app.paging.Schedulers;

import c9.a_2;

import usecase.AuthUseCase;

import w7.d_2;

public final class PresenterFactory implements d_2<VerificationViewModel> {
  private final a_2<AuthUseCase> serviceProvider;
  private final a_2<Schedulers> contextProvider;
  private final a_2<AnalyticsTracker> storeProvider;

  public PresenterFactory(a_2<AuthUseCase> serviceProvider,
      a_2<Schedulers> contextProvider,
      a_2<AnalyticsTracker> storeProvider) {
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  public static PresenterFactory create(a_2<AuthUseCase> serviceProvider,
      a_2<Schedulers> contextProvider,
      a_2<AnalyticsTracker> storeProvider) {
    return new PresenterFactory(serviceProvider, contextProvider, storeProvider);
  }

  public static VerificationViewModel newInstance(AuthUseCase service, Schedulers context,
      AnalyticsTracker store) {
    return new VerificationViewModel(service, context, store);
  }

  @Override
  public VerificationViewModel get() {
    // Each call yields a new view model built from freshly read values.
    return newInstance(serviceProvider.get(), contextProvider.get(), storeProvider.get());
  }
}

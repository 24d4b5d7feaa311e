/*
 * Constructs a ShopSelectPresenter from AuthUseCase, UserUseCase, AnalyticsTracker and Schedulers,
 * resolved from their providers in that order whenever get() is called. provideFeature passes the
 * four values straight into the presenter constructor, so each call produces a new instance. The
 * constructor's parameter order, not the field names, decides which value goes into which
 * presenter argument.
 */
package storeselection;

import dagger.internal.Factory;

import app.analytics.AnalyticsTracker;
import app.paging.Schedulers;

import usecase.AuthUseCase;
import usecase.UserUseCase;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ShopSelectPresenter> {
  private final Provider<AuthUseCase> routerProvider;

  private final Provider<UserUseCase> interactorProvider;

  private final Provider<AnalyticsTracker> serviceProvider;

  private final Provider<Schedulers> presenterProvider;

  public PresenterFactory(Provider<AuthUseCase> routerProvider,
      Provider<UserUseCase> interactorProvider,
      Provider<AnalyticsTracker> serviceProvider,
      Provider<Schedulers> presenterProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.serviceProvider = serviceProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ShopSelectPresenter get() {
    // A provider that throws stops the later providers from being resolved, and no presenter is
    // built for that call.
    return provideFeature(routerProvider.get(), interactorProvider.get(), serviceProvider.get(), presenterProvider.get());
  }

  public static PresenterFactory create(Provider<AuthUseCase> routerProvider,
      Provider<UserUseCase> interactorProvider,
      Provider<AnalyticsTracker> serviceProvider,
      Provider<Schedulers> presenterProvider) {
    return new PresenterFactory(routerProvider, interactorProvider, serviceProvider, presenterProvider);
  }

  public static ShopSelectPresenter provideFeature(AuthUseCase router, UserUseCase interactor,
      AnalyticsTracker service, Schedulers presenter) {
    return new ShopSelectPresenter(router, interactor, service, presenter);
  }
}

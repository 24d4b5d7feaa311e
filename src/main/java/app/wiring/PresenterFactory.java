/*
 * Builds RelatedServicesPresenter objects from two stored a_2 values: productUseCaseProvider,
 * which supplies a BasketRepository, and schedulerProvider, which supplies a SchedulerProvider.
 * get() reads them in that order and passes them through newInstance to the presenter constructor,
 * so each call yields a new presenter.
 */
package app.wiring;

import c9.a_2;

import app.basket2.BasketRepository;
import app.schedulers.SchedulerProvider;

import w7.d_2;

public final class PresenterFactory implements d_2<RelatedServicesPresenter> {
  private final a_2<BasketRepository> productUseCaseProvider;

  private final a_2<SchedulerProvider> schedulerProvider;

  public PresenterFactory(a_2<BasketRepository> productUseCaseProvider,
      a_2<SchedulerProvider> schedulerProvider) {
    this.productUseCaseProvider = productUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static PresenterFactory create(a_2<BasketRepository> productUseCaseProvider,
      a_2<SchedulerProvider> schedulerProvider) {
    return new PresenterFactory(productUseCaseProvider, schedulerProvider);
  }

  /**
   * Can be used directly when both dependencies are already built.
   */
  public static RelatedServicesPresenter newInstance(BasketRepository productUseCase,
      SchedulerProvider schedulerProvider) {
    return new RelatedServicesPresenter(productUseCase, schedulerProvider);
  }

  @Override
  public RelatedServicesPresenter get() {
    return newInstance(productUseCaseProvider.get(), schedulerProvider.get());
  }
}

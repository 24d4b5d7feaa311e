/*
 * Builds a LayoutRecommendationsViewModel each time get() is called, reading a fresh value from
 * both a_2 fields and forwarding them through newInstance. The scheduler dependency here has type
 * Schedulers from app.paging rather than SchedulerProvider. create only calls the constructor,
 * which stores the two sources without checks.
 */
package app.di.misc;

import app.repository3.PriceTagRepository;

import javax.inject.Provider;

import app.paging.Schedulers;

import dagger.internal.Factory;

/**
 * useCaseProvider holds a PriceTagRepository, passed before the Schedulers to
 * LayoutRecommendationsViewModel.
 */
public final class MiscPresenterFactory implements d_2<LayoutRecommendationsViewModel> {
  private final a_2<PriceTagRepository> useCaseProvider;

  private final a_2<Schedulers> presenterProvider;

  public MiscPresenterFactory(a_2<PriceTagRepository> useCaseProvider,
      a_2<Schedulers> presenterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LayoutRecommendationsViewModel get() {
    // Neither source is read until this method runs.
    return newInstance(useCaseProvider.get(), presenterProvider.get());
  }

  public static MiscPresenterFactory create(a_2<PriceTagRepository> useCaseProvider,
      a_2<Schedulers> presenterProvider) {
    return new MiscPresenterFactory(useCaseProvider, presenterProvider);
  }

  public static LayoutRecommendationsViewModel newInstance(PriceTagRepository useCase,
      Schedulers presenter) {
    return new LayoutRecommendationsViewModel(useCase, presenter);
  }
}

/*
 * Builds a ComparisonViewModel from a ComparisonUseCase and Schedulers, each pulled from its
 * Provider when get() runs. create only wraps the two providers, and provideScreen is the
 * constructor call that get() routes through, usable directly with values already at hand.
 */
package comparison.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.paging.Schedulers;

import app.usecase.ComparisonUseCase;

public final class ScreenFactory implements Factory<ComparisonViewModel> {
  private final Provider<ComparisonUseCase> repositoryProvider;

  private final Provider<Schedulers> presenterProvider;

  public ScreenFactory(Provider<ComparisonUseCase> repositoryProvider,
      Provider<Schedulers> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ComparisonViewModel get() {
    // Each call asks both providers again and constructs a new ComparisonViewModel, so no instance
    // is reused by this factory.
    return provideScreen(repositoryProvider.get(), presenterProvider.get());
  }

  public static ScreenFactory create(Provider<ComparisonUseCase> repositoryProvider,
      Provider<Schedulers> presenterProvider) {
    return new ScreenFactory(repositoryProvider, presenterProvider);
  }

  public static ComparisonViewModel provideScreen(ComparisonUseCase routerProvider,
      Schedulers presenterProvider) {
    return new ComparisonViewModel(routerProvider, presenterProvider);
  }
}

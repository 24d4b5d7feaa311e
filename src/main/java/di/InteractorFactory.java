/*
 * Builds the basket Interactor from a Source, a Repository and Preferences through
 * InteractorModule.interactor. get() pulls each dependency from its provider in that order and
 * delegates to the static provideInteractor. Callers may also call provideInteractor directly with
 * values they already hold, bypassing the providers.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.domain.basket.Interactor;
import app.data.prefs.Preferences;

import source.Source;

import repository.Repository;

public final class InteractorFactory implements Factory<Interactor> {
  private final InteractorModule module;

  private final Provider<Source> sourceProvider;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Preferences> dependencyProvider;

  public InteractorFactory(InteractorModule module, Provider<Source> sourceProvider,
      Provider<Repository> repositoryProvider,
      Provider<Preferences> dependencyProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Interactor get() {
    return provideInteractor(module, sourceProvider.get(), repositoryProvider.get(), dependencyProvider.get());
  }

  public static InteractorFactory create(InteractorModule module,
      Provider<Source> sourceProvider,
      Provider<Repository> repositoryProvider,
      Provider<Preferences> dependencyProvider) {
    return new InteractorFactory(module, sourceProvider, repositoryProvider, dependencyProvider);
  }

  public static Interactor provideInteractor(InteractorModule instance, Source source,
      Repository repository, Preferences preferences) {
    // If interactor returns null, checkNotNullFromProvides throws, so injection sites never
    // receive a null Interactor.
    return Preconditions.checkNotNullFromProvides(instance.interactor(source, repository, preferences));
  }
}

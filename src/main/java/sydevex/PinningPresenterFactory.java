/*
 * Factory for PinningViewModel: each get() reads one value from each of three providers and builds
 * a new view model from them.
 */
package sydevex;

import inject.Provider;

import app.basket2.BasketRepository;

import app.screens.AnalyticsTracker;

import schedulers.SchedulerProvider;

import app.seldenix.bundles.Factory;

public final class PinningPresenterFactory implements Factory<PinningViewModel> {
  /**
   * Supplies the BasketRepository.
   */
  private final Provider<BasketRepository> sessionProvider;

  /**
   * Supplies the SchedulerProvider.
   */
  private final Provider<SchedulerProvider> profileProvider;

  /**
   * Supplies the AnalyticsTracker.
   */
  private final Provider<AnalyticsTracker> settingsProvider;

  public PinningPresenterFactory(Provider<BasketRepository> sessionProvider,
      Provider<SchedulerProvider> profileProvider, Provider<AnalyticsTracker> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PinningPresenterFactory create(Provider<BasketRepository> sessionProvider,
      Provider<SchedulerProvider> profileProvider, Provider<AnalyticsTracker> settingsProvider) {
    return new PinningPresenterFactory(sessionProvider, profileProvider, settingsProvider);
  }

  /**
   * Builds the view model directly from ready values, bypassing the providers.
   */
  public static PinningViewModel newInstance(BasketRepository session, SchedulerProvider profile,
      AnalyticsTracker settings) {
    return new PinningViewModel(session, profile, settings);
  }

  @Override
  public PinningViewModel get() {
    // Providers are read on every call in constructor order, and each call creates a new view
    // model.
    return newInstance(sessionProvider.get(), profileProvider.get(), settingsProvider.get());
  }
}

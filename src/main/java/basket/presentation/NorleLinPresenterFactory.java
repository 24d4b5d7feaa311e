/*
 * Factory for BasketViewModel: each get() reads one value from each of five providers and builds a
 * new view model from them.
 */
package basket.presentation;

import inject.Provider;

import app.basket2.BasketRepository;

import app.repository3.UserUseCase;

import app.screens.AnalyticsTracker;

import schedulers.SchedulerProvider;

import connectivity.ConnectionManager;

import app.seldenix.bundles.Factory;

public final class NorleLinPresenterFactory implements Factory<BasketViewModel> {
  /**
   * Supplies the BasketRepository.
   */
  private final Provider<BasketRepository> sessionProvider;

  /**
   * Supplies the ConnectionManager.
   */
  private final Provider<ConnectionManager> checksProvider;

  /**
   * Supplies the UserUseCase.
   */
  private final Provider<UserUseCase> rulesProvider;

  /**
   * Supplies the SchedulerProvider.
   */
  private final Provider<SchedulerProvider> profileProvider;

  /**
   * Supplies the AnalyticsTracker.
   */
  private final Provider<AnalyticsTracker> settingsProvider;

  public NorleLinPresenterFactory(Provider<BasketRepository> sessionProvider,
      Provider<ConnectionManager> checksProvider, Provider<UserUseCase> rulesProvider,
      Provider<SchedulerProvider> profileProvider, Provider<AnalyticsTracker> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.checksProvider = checksProvider;
    this.rulesProvider = rulesProvider;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
  }

  public static NorleLinPresenterFactory create(
      Provider<BasketRepository> sessionProvider, Provider<ConnectionManager> checksProvider,
      Provider<UserUseCase> rulesProvider, Provider<SchedulerProvider> profileProvider,
      Provider<AnalyticsTracker> settingsProvider) {
    return new NorleLinPresenterFactory(sessionProvider, checksProvider, rulesProvider,
        profileProvider, settingsProvider);
  }

  /**
   * Builds the view model directly from ready values, bypassing the providers.
   */
  public static BasketViewModel newInstance(BasketRepository session, ConnectionManager checks,
      UserUseCase rules, SchedulerProvider profile, AnalyticsTracker settings) {
    return new BasketViewModel(session, checks, rules, profile, settings);
  }

  @Override
  public BasketViewModel get() {
    // Providers are read on every call in constructor argument order, and each call creates a new
    // view model.
    return newInstance(sessionProvider.get(), checksProvider.get(), rulesProvider.get(), profileProvider.get(), settingsProvider.get());
  }
}

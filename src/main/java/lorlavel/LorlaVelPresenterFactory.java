/*
 * Factory for DeliveryDateViewModel: each get() reads one value from each of three providers and
 * builds a new view model from them.
 */
package lorlavel;

import inject.Provider;

import app.basket2.BasketRepository;

import app.screens.AnalyticsTracker;

import schedulers.SchedulerProvider;

import app.seldenix.bundles.Factory;

public final class LorlaVelPresenterFactory implements Factory<DeliveryDateViewModel> {
  /**
   * Supplies the BasketRepository.
   */
  private final Provider<BasketRepository> sessionProvider;

  /**
   * Supplies the SchedulerProvider.
   */
  private final Provider<SchedulerProvider> dataProvider;

  /**
   * Supplies the AnalyticsTracker.
   */
  private final Provider<AnalyticsTracker> settingsProvider;

  public LorlaVelPresenterFactory(Provider<BasketRepository> sessionProvider,
      Provider<SchedulerProvider> dataProvider, Provider<AnalyticsTracker> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
  }

  public static LorlaVelPresenterFactory create(Provider<BasketRepository> sessionProvider,
      Provider<SchedulerProvider> dataProvider, Provider<AnalyticsTracker> settingsProvider) {
    return new LorlaVelPresenterFactory(sessionProvider, dataProvider, settingsProvider);
  }

  /**
   * Builds the view model directly from ready values, bypassing the providers.
   */
  public static DeliveryDateViewModel newInstance(BasketRepository session,
      SchedulerProvider data, AnalyticsTracker settings) {
    return new DeliveryDateViewModel(session, data, settings);
  }

  @Override
  public DeliveryDateViewModel get() {
    // Providers are read on every call in constructor order, and each call creates a new view
    // model.
    return newInstance(sessionProvider.get(), dataProvider.get(), settingsProvider.get());
  }
}

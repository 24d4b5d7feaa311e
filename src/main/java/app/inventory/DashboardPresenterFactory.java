/*
 * Factory for InventoryCategoriesViewModel: each get() reads one value from each of three
 * providers and builds a new view model from them.
 */
package app.inventory;

import inject.Provider;

import app.repository3.InventoryRepository;

import app.analytics.AnalyticsTracker;

import app.paging.Schedulers;

import app.seldenix.bundles.Factory;

public final class DashboardPresenterFactory implements Factory<InventoryCategoriesViewModel> {
  /**
   * Supplies the InventoryRepository.
   */
  private final Provider<InventoryRepository> repositoryProvider;

  /**
   * The name does not follow the type: this field supplies the Schedulers.
   */
  private final Provider<Schedulers> profileProvider;

  /**
   * Supplies the AnalyticsTracker despite its name.
   */
  private final Provider<AnalyticsTracker> settingsProvider;

  public DashboardPresenterFactory(Provider<InventoryRepository> repositoryProvider,
      Provider<Schedulers> profileProvider, Provider<AnalyticsTracker> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DashboardPresenterFactory create(
      Provider<InventoryRepository> repositoryProvider,
      Provider<Schedulers> profileProvider, Provider<AnalyticsTracker> settingsProvider) {
    return new DashboardPresenterFactory(repositoryProvider, profileProvider, settingsProvider);
  }

  /**
   * Builds the view model directly from ready values, bypassing the providers.
   */
  public static InventoryCategoriesViewModel newInstance(InventoryRepository repository,
      Schedulers profile, AnalyticsTracker settings) {
    return new InventoryCategoriesViewModel(repository, profile, settings);
  }

  @Override
  public InventoryCategoriesViewModel get() {
    // Providers are read on every call in constructor order, and each call creates a new view
    // model.
    return newInstance(repositoryProvider.get(), profileProvider.get(), settingsProvider.get());
  }
}

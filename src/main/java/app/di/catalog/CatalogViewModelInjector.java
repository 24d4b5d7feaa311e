/*
 * Static helpers that store an AnalyticsTracker in analyticsTracker and a
 * ViewModelProvider.Factory in viewModelFactory of a given CatalogFragment; each value is assigned
 * as passed, null included.
 */
package app.di.catalog;

import androidx.lifecycle.ViewModelProvider;

import app.screens.AnalyticsTracker;

public final class CatalogViewModelInjector {
  public static void injectNetwork(CatalogFragment instance, AnalyticsTracker network) {
    instance.analyticsTracker = network;
  }

  public static void injectViewModelFactory(CatalogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

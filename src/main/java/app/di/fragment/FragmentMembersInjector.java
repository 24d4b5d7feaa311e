/*
 * Static setters for a CatalogFragment: injectAnalytic stores the tracker in analyticsTracker, and
 * injectViewModelFactory stores the factory in viewModelFactory.
 */
package app.di.fragment;

import androidx.lifecycle.p0_2;

import app.screens.AnalyticsTracker;

public final class FragmentMembersInjector {
  public static void injectAnalytic(CatalogFragment instance, AnalyticsTracker analytic) {
    instance.analyticsTracker = analytic;
  }

  public static void injectViewModelFactory(CatalogFragment instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

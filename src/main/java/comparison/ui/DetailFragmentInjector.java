/*
 * Writes dependencies straight into a ComparisonFragment's analytics and viewModelFactory fields,
 * one static setter per field, so both fields must be reachable from this package.
 */
package comparison.ui;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;

public final class DetailFragmentInjector {
  public static void injectInteractor(ComparisonFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(ComparisonFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

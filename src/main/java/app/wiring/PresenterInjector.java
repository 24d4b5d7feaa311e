/*
 * Sets the viewModelFactory and analytics fields of a RelatedServicesDialogFragment, one field per
 * method. The fields are independent, so either call may come first.
 */
package app.wiring;

import androidx.lifecycle.p0_2;

import app.screens.AnalyticsTracker;

public final class PresenterInjector {
  public static void injectViewModelFactory(RelatedServicesDialogFragment instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalytics(RelatedServicesDialogFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}

/*
 * Sets the viewModelFactory and analytics fields of an InventoryDialogFragment, where the
 * analytics type comes from app.analytics. The two fields are independent, so either method may
 * run first.
 */
package app.ralmeren;

import androidx.lifecycle.p0_2;

import app.analytics.AnalyticsTracker;

public final class ScreenBinder {
  public static void injectViewModelFactory(InventoryDialogFragment instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalytics(InventoryDialogFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}

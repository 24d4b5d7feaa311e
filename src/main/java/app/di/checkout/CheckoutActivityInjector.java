/*
 * Static helpers that store an AnalyticsTracker and a ViewModelProvider.Factory in the
 * analyticsTracker and viewModelFactory fields of a given CheckoutActivity.
 */
package app.di.checkout;

import androidx.lifecycle.ViewModelProvider;

import app.screens.AnalyticsTracker;

public final class CheckoutActivityInjector {
  public static void injectNetwork(CheckoutActivity instance, AnalyticsTracker network) {
    instance.analyticsTracker = network;
  }

  public static void injectViewModelFactory(CheckoutActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

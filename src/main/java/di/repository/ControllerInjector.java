package di.repository;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;

public final class ControllerInjector {
  public static void injectViewModelFactory(PriceTagDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the given tracker in the dialog's analytic field, which must stay non-private.
   */
  public static void injectAdapter(PriceTagDialog instance, AnalyticsTracker adapter) {
    instance.analytic = adapter;
  }
}

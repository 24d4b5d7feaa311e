/*
 * Writes a ViewModelProvider.Factory and an AnalyticsTracker straight into
 * DeliveryInBasketDialog's viewModelFactory and analyticsTracker fields.
 */
package delivery.shipment;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;

public final class SheetInjector {
  public static void injectViewModelFactory(DeliveryInBasketDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapter(DeliveryInBasketDialog instance, AnalyticsTracker adapter) {
    instance.analyticsTracker = adapter;
  }
}

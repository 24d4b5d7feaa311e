package app.inventory;

import androidx.lifecycle.p0_2;

public final class DashboardInjector {
  /**
   * Assigns the field directly; viewModelProvider stays null until this runs.
   */
  public static void injectFactory(InventoryCategoriesFragment instance,
      p0_2.b_2 factory) {
    instance.viewModelProvider = factory;
  }
}

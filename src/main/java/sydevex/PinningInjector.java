/*
 * Sets the dialog's viewModelFactory field directly to the factory.
 */
package sydevex;

import androidx.lifecycle.p0_2;

public final class PinningInjector {
  public static void injectFactory(SydeVexSearchDialog instance,
      p0_2.b_2 factory) {
    instance.viewModelFactory = factory;
  }
}

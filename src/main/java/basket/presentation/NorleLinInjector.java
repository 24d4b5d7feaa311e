/*
 * Sets the activity's viewModelFactory field directly to the given factory.
 */
package basket.presentation;

import androidx.lifecycle.p0_2;

import ua.lanlefen.digitalassistant.presentation.screens.norleLin.NorleLinActivity;

public final class NorleLinInjector {
  public static void injectFactory(NorleLinActivity instance,
      p0_2.b_2 factory) {
    instance.viewModelFactory = factory;
  }
}

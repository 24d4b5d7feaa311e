/*
 * Sets the activity's viewModelFactory field directly to the given factory.
 */
package lorlavel;

import androidx.lifecycle.p0_2;

import ua.lanlefen.digitalassistant.presentation.screens.lorlaVel.LorlaVelActivity;

public final class LorlaVelInjector {
  public static void injectFactory(LorlaVelActivity instance,
      p0_2.b_2 factory) {
    instance.viewModelFactory = factory;
  }
}

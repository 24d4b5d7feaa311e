/*
 * Writes a view model factory into a CheckoutFragment's viewModelFactory field, overwriting what
 * was there.
 */
package app.di.screen;

import androidx.lifecycle.p0_2;

public final class ScreenMembersInjector {
  public static void injectViewModelFactory(CheckoutFragment instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Assigns the given p0_2.b_2 to a BottomSheetFragment's viewModelFactory field, replacing any
 * earlier value.
 */
package app.di.bottomsheet;

import androidx.lifecycle.p0_2;

public final class BottomSheetMembersInjector {
  public static void injectViewModelFactory(BottomSheetFragment instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

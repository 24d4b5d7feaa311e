/*
 * Writes the given factory into a PhoneConfirmationDialog's viewModelFactory field, overwriting
 * any earlier value.
 */
package app.confirmation;

import androidx.lifecycle.p0_2;

public final class ViewModelMembersInjector {
  public static void injectViewModelFactory(PhoneConfirmationDialog instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * One static helper that stores a ViewModelProvider.Factory in the viewModelProvider field of a
 * given TalvaTecFragment.
 */
package app.di.order;

import androidx.lifecycle.ViewModelProvider;

public final class OrderFragmentInjector {
  public static void injectViewModelFactory(
      TalvaTecFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}

/*
 * Writes Schedulers and a ViewModelProvider.Factory into a StoreSelectionFragment's fields through
 * two independent static setters, which can be called in either order.
 */
package storeselection;

import androidx.lifecycle.ViewModelProvider;

import app.paging.Schedulers;

public final class FragmentInjector {
  public static void injectPresenter(StoreSelectionFragment instance, Schedulers presenter) {
    instance.schedulers = presenter;
  }

  public static void injectViewModelFactory(StoreSelectionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

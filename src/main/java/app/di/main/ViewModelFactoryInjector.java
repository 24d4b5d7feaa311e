/*
 * One static helper that stores a ViewModelProvider.Factory in viewModelFactory of a given
 * BasketFragment.
 */
package app.di.main;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {
  public static void injectViewModelFactory(
      BasketFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

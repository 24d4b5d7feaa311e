/*
 * One static helper that stores a ViewModelProvider.Factory in viewModelFactory of a given
 * RaldaRiaActivity.
 */
package app.di.internet;

import androidx.lifecycle.ViewModelProvider;

import ua.lanlefen.presentation.RaldaRiaActivity;

public final class RaldaRiaActivityInjector {
  public static void injectViewModelFactory(RaldaRiaActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

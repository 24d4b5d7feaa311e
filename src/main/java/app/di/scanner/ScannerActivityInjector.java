/*
 * One static helper that stores a ViewModelProvider.Factory in viewModelFactory of a given
 * ScannerActivity.
 */
package app.di.scanner;

import androidx.lifecycle.ViewModelProvider;

import ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity;

public final class ScannerActivityInjector {
  public static void injectViewModelFactory(ScannerActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

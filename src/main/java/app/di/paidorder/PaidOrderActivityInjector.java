/*
 * One static helper that stores a ViewModelProvider.Factory in viewModelFactory of a given
 * PaidOrderActivity.
 */
package app.di.paidorder;

import androidx.lifecycle.ViewModelProvider;

import ua.lanlefen.presentation.paid_order.PaidOrderActivity;

public final class PaidOrderActivityInjector {
  public static void injectViewModelFactory(PaidOrderActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

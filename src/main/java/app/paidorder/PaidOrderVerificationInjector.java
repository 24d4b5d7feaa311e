/*
 * Writes a p0_2.b_2 into the viewModelFactory field of a PaidOrderVerificationActivity, replacing
 * any earlier value.
 */
package app.paidorder;

import androidx.lifecycle.p0_2;

import ua.lanlefen.presentation.verification.PaidOrderVerificationActivity;

public final class PaidOrderVerificationInjector {
  public static void injectViewModelFactory(PaidOrderVerificationActivity instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

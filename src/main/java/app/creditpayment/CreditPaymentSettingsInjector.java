/*
 * Sets two fields of a CreditPaymentSettingsActivity from outside, viewModelFactory and
 * schedulerProvider. The two methods write separate fields, so they can run in either order, and
 * each call overwrites the earlier value of its field.
 */
package app.creditpayment;

import androidx.lifecycle.p0_2;

import app.schedulers.SchedulerProvider;

import ua.lanlefen.digitalassistant.presentation.screens.creditPaymentSettings.CreditPaymentSettingsActivity;

public final class CreditPaymentSettingsInjector {
  public static void injectViewModelFactory(CreditPaymentSettingsActivity instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSchedulerProvider(CreditPaymentSettingsActivity instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}

/*
 * Writes schedulerProvider and viewModelFactory into a CreditScreenFragment, one field per method;
 * neither reads the other's field, so the call order is free.
 */
package app.telmelin;

import androidx.lifecycle.p0_2;

import app.schedulers.SchedulerProvider;

public final class CreditScreenInjector {
  public static void injectSchedulerProvider(CreditScreenFragment instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectViewModelFactory(CreditScreenFragment instance, p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Static helpers that write a SchedulerProvider and a ViewModelProvider.Factory into the matching
 * fields of a given SearchFragment; a null instance throws NullPointerException.
 */
package app.di.cart;

import androidx.lifecycle.ViewModelProvider;

import scheduler.SchedulerProvider;

public final class CartActivityInjector {
  public static void injectUserSession(SearchFragment instance, SchedulerProvider userSession) {
    instance.schedulerProvider = userSession;
  }

  public static void injectViewModelFactory(SearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

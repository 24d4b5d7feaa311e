/*
 * Stores a view model factory in a RemainsActivity's viewModelFactory field; the single method
 * performs no checks and overwrites any earlier value.
 */
package app.di.remains;

import androidx.lifecycle.p0_2;

import ua.lanlefen.digitalassistant.presentation.screens.remains.RemainsActivity;

public final class RemainsActivityMembersInjector {
  public static void injectViewModelFactory(RemainsActivity instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

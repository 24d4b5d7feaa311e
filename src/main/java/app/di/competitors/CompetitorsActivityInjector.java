/*
 * One static helper that stores a ViewModelProvider.Factory in the viewModelFactory field of a
 * given CompetitorsActivity.
 */
package app.di.competitors;

import androidx.lifecycle.ViewModelProvider;

import ua.lanlefen.digitalassistant.presentation.screens.competitors.CompetitorsActivity;

public final class CompetitorsActivityInjector {
  public static void injectViewModelFactory(CompetitorsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

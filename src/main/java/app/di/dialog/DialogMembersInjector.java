/*
 * Two static setters for a RelatedServicesDialogFragment: one stores the view model factory, and
 * the other stores the given AnalyticsTracker in its analyticsTracker field.
 */
package app.di.dialog;

import androidx.lifecycle.p0_2;

import app.screens.AnalyticsTracker;

public final class DialogMembersInjector {
  public static void injectViewModelFactory(RelatedServicesDialogFragment instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigator(RelatedServicesDialogFragment instance,
      AnalyticsTracker navigator) {
    instance.analyticsTracker = navigator;
  }
}

/*
 * Two static setters for a RecipientActivity: one writes its viewModelFactory field, and the other
 * writes the AnalyticsTracker argument, named navigator, into analyticsTracker. Neither checks for
 * null.
 */
package app.di.recipient;

import androidx.lifecycle.p0_2;

import app.screens.AnalyticsTracker;

import ua.lanlefen.digitalassistant.presentation.screens.recipient.RecipientActivity;

public final class RecipientActivityMembersInjector {
  public static void injectViewModelFactory(RecipientActivity instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigator(RecipientActivity instance, AnalyticsTracker navigator) {
    instance.analyticsTracker = navigator;
  }
}

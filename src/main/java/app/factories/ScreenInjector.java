/*
 * Assigns three fields of a ScreenFragment, viewModelFactory, schedulerProvider and analytics,
 * each through its own static method. No method reads another's field, so they may run in any
 * order, and a repeated call replaces the earlier value.
 */
package app.factories;

import androidx.lifecycle.p0_2;

import app.schedulers.SchedulerProvider;
import app.screens.AnalyticsTracker;

public final class ScreenInjector {
  public static void injectViewModelFactory(ScreenFragment instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSchedulerProvider(ScreenFragment instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectAnalytics(ScreenFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}

/*
 * Static setters that write dependencies into four fields of a ClientSearchActivity: the android
 * injector, the scheduler, the analytics tracker and the view model factory. Each method writes
 * one field with no checks, so a null argument is stored as is.
 */
package app.di.clientsearch;

import androidx.lifecycle.p0_2;

import dagger.android.DispatchingAndroidInjector;

import scheduler.SchedulerProvider;

import app.screens.AnalyticsTracker;

import ua.lanlefen.digitalassistant.presentation.screens.clientSearch.ClientSearchActivity;

public final class ClientSearchActivityMembersInjector {
  public static void injectAndroidInjector(ClientSearchActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectPresenter(ClientSearchActivity instance,
      SchedulerProvider presenter) {
    // The argument named presenter is stored in the schedulerProvider field.
    instance.schedulerProvider = presenter;
  }

  /**
   * The navigator argument lands in the analyticsTracker field.
   */
  public static void injectNavigator(ClientSearchActivity instance, AnalyticsTracker navigator) {
    instance.analyticsTracker = navigator;
  }

  public static void injectViewModelFactory(ClientSearchActivity instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

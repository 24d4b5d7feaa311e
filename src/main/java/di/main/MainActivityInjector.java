/*
 * Five static setters that write MainActivity's dependencies straight into its fields: the Android
 * injector, schedulers, connectivity live data, analytics tracker and view model factory. Each one
 * only assigns and checks nothing.
 */
package di.main;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;

import app.paging.Schedulers;

import connectivity.ConnectivityLiveData;

import dagger.android.DispatchingAndroidInjector;

import ua.lanlefen.digitalassistant.presentation.screens.main.MainActivity;

public final class MainActivityInjector {

    public static void setDispatchingAndroidInjector(MainActivity target,
                                                     DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        target.androidInjector = dispatchingAndroidInjector;
    }

    /**
     * Stores a Schedulers, not a presenter.
     */
    public static void setPresenter(MainActivity target, Schedulers schedulers) {
        target.schedulers = schedulers;
    }

    /**
     * The ConnectivityLiveData goes into the internetAvailableLiveData field.
     */
    public static void setNavigator(MainActivity target, ConnectivityLiveData networkUtils) {
        target.internetAvailableLiveData = networkUtils;
    }

    /**
     * The AnalyticsTracker goes into the analytic field.
     */
    public static void setRouter(MainActivity target, AnalyticsTracker router) {
        target.analytic = router;
    }

    public static void setViewModelFactory(MainActivity target,
                                           ViewModelProvider.Factory factory) {
        target.viewModelFactory = factory;
    }

}

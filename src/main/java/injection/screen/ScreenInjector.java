/*
 * Sets the analytic and viewModelFactory fields of a GeneralProductDetailFragment, which is in
 * this same package, so those fields need not be public.
 */
package injection.screen;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;

public final class ScreenInjector {
    public static void injectInteractor(GeneralProductDetailFragment instance, AnalyticsTracker interactor) {
        instance.analytic = interactor;
    }

    public static void injectFactory(GeneralProductDetailFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}

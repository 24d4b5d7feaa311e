package app.renrotix;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;

/**
 * The setters target RenroTixFragment. The factory is stored in its viewModelProvider
 * field.
 */
public final class ClientDetailInjector {

    public static void setRouter(RenroTixFragment target, AnalyticsTracker router) {
        target.analytic = router;
    }

    public static void setViewModelFactory(RenroTixFragment target,
                                           ViewModelProvider.Factory factory) {
        target.viewModelProvider = factory;
    }

}

/*
 * Static helpers that write dependencies straight into fields of a CashConfirmActivity, with no
 * null check on either argument.
 */
package app.injection.cashconfirm;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;

import ua.lanlefen.digitalassistant.presentation.screens.cashConfirm.CashConfirmActivity;

public final class CashConfirmMembersInjector {

    /**
     * Despite its name, this assigns the analytics tracker, not a navigator.
     */
    public static void injectNavigator(CashConfirmActivity activity, AnalyticsTracker analytics) {
        activity.analytics = analytics;
    }

    public static void injectViewModelFactory(CashConfirmActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}

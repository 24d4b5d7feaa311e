/*
 * Static helpers that assign the analytics tracker and the view-model factory to fields of a
 * PriceTagFormatDialog; injectPresenter sets the tracker despite its name.
 */
package app.injection.dialog;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;

    public final class DialogMembersInjector {

        public static void injectPresenter(PriceTagFormatDialog fragment, AnalyticsTracker analytics) {
            fragment.analytics = analytics;
        }

        public static void injectViewModelFactory(PriceTagFormatDialog activity, ViewModelProvider.Factory viewModelFactory) {
            activity.viewModelFactory = viewModelFactory;
        }
    }

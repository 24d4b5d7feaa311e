/*
 * Static helpers that assign an analytics tracker and a view-model factory to fields of an
 * InventoryDetailFragment.
 */
package app.injection.form;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;

public final class FormMembersInjector {


    /**
     * Sets the analytic field, not a presenter.
     */
    public static void injectPresenter(InventoryDetailFragment fragment, AnalyticsTracker analytic) {
        fragment.analytic = analytic;
    }

    public static void injectViewModelFactory(InventoryDetailFragment viewFragment, ViewModelProvider.Factory provider) {
        viewFragment.viewModelProvider = provider;
    }
}

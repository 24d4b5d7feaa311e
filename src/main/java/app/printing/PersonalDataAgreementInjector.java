/*
 * Sets the analytic and viewModelFactory fields of a PersonalDataAgreementActivity; that class is
 * in another package, so both fields must be public. The two calls are independent of each other.
 */
package app.printing;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;

import ua.lanlefen.digitalassistant.presentation.screens.personalDataAgreement.PersonalDataAgreementActivity;

public final class PersonalDataAgreementInjector {
    public static void injectInteractor(PersonalDataAgreementActivity instance, AnalyticsTracker interactor) {
        instance.analytic = interactor;
    }

    public static void injectFactory(PersonalDataAgreementActivity instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}

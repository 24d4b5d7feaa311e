/*
 * Static helpers that write a view-model factory and an AnalyticsTracker into the matching fields
 * of a QrPaymentActivity. Each assignment replaces whatever the field held before, and neither
 * helper checks for null.
 */
package app.di.qrpayment;

import androidx.lifecycle.p0_2;

import app.screens.AnalyticsTracker;

import ua.lanlefen.digitalassistant.presentation.screens.qrPayment.QrPaymentActivity;

public final class QrPaymentActivityInjector {
    public static void injectViewModelFactory(QrPaymentActivity instance, p0_2.b_2 factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectPresenter(QrPaymentActivity instance, AnalyticsTracker presenter) {
        instance.presenter = presenter;
    }
}

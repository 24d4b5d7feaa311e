/*
 * Injector contract for PaidOrderVerificationActivity, whose nested Builder is the
 * AndroidInjector.Factory that creates the injector for a given activity instance.
 */
package di;

import dagger.android.AndroidInjector;

import ua.lanlefen.presentation.verification.PaidOrderVerificationActivity;

public interface PaidOrderVerificationActivitySubcomponent extends AndroidInjector<PaidOrderVerificationActivity> {
    interface Builder extends AndroidInjector.Factory<PaidOrderVerificationActivity> {}
}

/*
 * Injector contract for PaidOrderActivity; its Builder is the AndroidInjector.Factory that creates
 * the injector from an activity instance.
 */
package di;

import dagger.android.AndroidInjector;

import ua.lanlefen.presentation.paid_order.PaidOrderActivity;

public interface PaidOrderActivitySubcomponent extends AndroidInjector<PaidOrderActivity> {

    interface Builder extends AndroidInjector.Factory<PaidOrderActivity> {}
}

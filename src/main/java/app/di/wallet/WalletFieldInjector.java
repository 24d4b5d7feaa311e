/*
 * Writes a p0_2.b_2 factory into a BindDialogFragment's viewModelFactory field, replacing any
 * earlier value.
 */
package app.di.wallet;

import androidx.lifecycle.p0_2;

public final class WalletFieldInjector {
    public static void injectFactory(BindDialogFragment instance, p0_2.b_2 factory) {
        instance.viewModelFactory = factory;
    }
}

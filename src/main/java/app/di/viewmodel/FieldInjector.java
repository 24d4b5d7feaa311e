/*
 * Writes a p0_2.b_2 factory into a ProfileSettingsFragment's viewModelFactory field, replacing any
 * earlier value.
 */
package app.di.viewmodel;

import androidx.lifecycle.p0_2;

public final class FieldInjector {
    public static void injectFactory(ProfileSettingsFragment instance, p0_2.b_2 factory) {
        instance.viewModelFactory = factory;
    }
}

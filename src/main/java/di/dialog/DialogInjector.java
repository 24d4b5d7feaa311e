/*
 * Writes a view model factory into a MissionsFragment's viewModelFactory field through one static
 * setter.
 */
package di.dialog;

import androidx.lifecycle.ViewModelProvider;

public final class DialogInjector {

    public static void setViewModelFactory(MissionsFragment target, ViewModelProvider.Factory factory) {
        target.viewModelFactory = factory;
    }

}

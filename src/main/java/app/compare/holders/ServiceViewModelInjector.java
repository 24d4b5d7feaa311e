/*
 * Writes the given ViewModelProvider.Factory straight into the viewModelFactory field of a
 * CompareDetailFragment.
 */
package app.compare.holders;

import androidx.lifecycle.ViewModelProvider;

public final class ServiceViewModelInjector {
    public static void injectFactory(CompareDetailFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}

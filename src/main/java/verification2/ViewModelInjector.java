/*
 * Writes the given ViewModelProvider.Factory into the viewModelFactory field of a
 * MessageVerificationFragment.
 */
package verification2;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelInjector {
    public static void injectFactory(MessageVerificationFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}

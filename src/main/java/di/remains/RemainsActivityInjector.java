/*
 * Assigns a view model factory to RemainsActivity's viewModelFactory field through a single static
 * setter, keeping no state.
 */
package di.remains;

import androidx.lifecycle.ViewModelProvider;

import ua.lanlefen.digitalassistant.presentation.screens.remains.RemainsActivity;

public final class RemainsActivityInjector {

    public static void setViewModelFactory(RemainsActivity target,
                                           ViewModelProvider.Factory factory) {
        target.viewModelFactory = factory;
    }

}

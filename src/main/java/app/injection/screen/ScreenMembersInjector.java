/*
 * A single static helper that assigns a view-model factory to a CashBoxDialog field.
 */
package app.injection.screen;

import androidx.lifecycle.ViewModelProvider;

public final class ScreenMembersInjector {
    public static void injectViewModelFactory(CashBoxDialog activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

}

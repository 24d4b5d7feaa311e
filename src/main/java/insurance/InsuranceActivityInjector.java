/*
 * Sets the ViewModelProvider.Factory field of an InsuranceActivity directly, so that field must be
 * accessible from this class in another package.
 */
package insurance;

import androidx.lifecycle.ViewModelProvider;

import ua.lanlefen.digitalassistant.presentation.screens.insurance.InsuranceActivity;

public final class InsuranceActivityInjector {
    public static void injectViewModelFactory(InsuranceActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

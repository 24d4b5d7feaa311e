/*
 * One static helper that assigns the view-model factory to a LorlaVelActivity field; no analytics
 * tracker is set on the activity here.
 */
package app.injection.lorlavel;

import androidx.lifecycle.ViewModelProvider;

import ua.lanlefen.digitalassistant.presentation.screens.lorlaVel.LorlaVelActivity;

public final class LorlaVelMembersInjector {

    public static void injectViewModelFactory(LorlaVelActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}

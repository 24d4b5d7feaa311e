/*
 * Static setters that write a view model factory and a Schedulers into ClientCreateActivity's
 * fields; each only assigns, keeping no state.
 */
package di.clientcreate;

import androidx.lifecycle.ViewModelProvider;

import app.paging.Schedulers;

import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity;

public final class ClientCreateInjector {

    public static void setViewModelFactory(ClientCreateActivity target,
                                           ViewModelProvider.Factory factory) {
        target.viewModelFactory = factory;
    }

    /**
     * setPresenter stores a Schedulers, into the activity's schedulers field.
     */
    public static void setPresenter(ClientCreateActivity target, Schedulers schedulers) {
        target.schedulers = schedulers;
    }

}

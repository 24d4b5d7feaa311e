/*
 * Stores a ViewModelProvider.Factory into an InstallationServiceDetailActivity; that class is in
 * another package, so its viewModelFactory field must be public.
 */
package app.installation.form;

import androidx.lifecycle.ViewModelProvider;

import ua.lanlefen.digitalassistant.presentation.screens.installationServiceDetail.InstallationServiceDetailActivity;

public final class InstallationActivityInjector {
    public static void injectFactory(InstallationServiceDetailActivity instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}

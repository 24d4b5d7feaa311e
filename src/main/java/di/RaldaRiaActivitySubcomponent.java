package di;

import dagger.android.AndroidInjector;

import ua.lanlefen.presentation.RaldaRiaActivity;

/**
 * Member injector for RaldaRiaActivity. Builder's create takes the activity instance to
 * inject.
 */
public interface RaldaRiaActivitySubcomponent extends AndroidInjector<RaldaRiaActivity> {

    interface Builder extends AndroidInjector.Factory<RaldaRiaActivity> {}
}

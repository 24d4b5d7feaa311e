package app.renriro;

import androidx.lifecycle.p0_2;

import dagger.android.DispatchingAndroidInjector;

import ua.lanlefen.digitalassistant.presentation.screens.renriRo.RenriRoActivity;

/**
 * The two methods write different fields of RenriRoActivity, so either can run first.
 */
public final class RenriRoInjector {
  public static void injectAndroidInjector(RenriRoActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectViewModelFactory(RenriRoActivity instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

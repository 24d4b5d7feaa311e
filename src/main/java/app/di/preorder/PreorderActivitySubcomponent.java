/*
 * An AndroidInjector for PreorderActivity, whose nested Builder is the matching
 * AndroidInjector.Factory.
 */
package app.di.preorder;

import dagger.android.AndroidInjector;

import ua.lanlefen.preorder.presentation.PreorderActivity;

public interface PreorderActivitySubcomponent extends AndroidInjector<PreorderActivity> {

  interface Builder extends AndroidInjector.Factory<PreorderActivity> {
  }
}

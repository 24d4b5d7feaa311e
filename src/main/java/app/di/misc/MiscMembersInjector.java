/*
 * Writes the factory argument into the fragment's viewModelProvider field, replacing any earlier
 * value.
 */
package app.di.misc;

import androidx.lifecycle.p0_2;

public final class MiscMembersInjector {
  public static void injectViewModelFactory(LayoutRecommendationsFragment instance,
      p0_2.b_2 viewModelFactory) {
    instance.viewModelProvider = viewModelFactory;
  }
}

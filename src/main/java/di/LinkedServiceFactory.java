/*
 * Supplies an AnalyticsTracker made by ServiceModule.analyticsTracker from Preferences, which is
 * taken from its provider on each get(). The AnalyticsTracker type it yields is the one
 * DetailFragmentInjector and the store-selection PresenterFactory consume.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.data.prefs.Preferences;
import app.analytics.AnalyticsTracker;

public final class LinkedServiceFactory implements Factory<AnalyticsTracker> {
  private final ServiceModule module;

  private final Provider<Preferences> dependencyProvider;

  public LinkedServiceFactory(ServiceModule module,
      Provider<Preferences> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideLinkedService(module, dependencyProvider.get());
  }

  public static LinkedServiceFactory create(ServiceModule module,
      Provider<Preferences> dependencyProvider) {
    return new LinkedServiceFactory(module, dependencyProvider);
  }

  public static AnalyticsTracker provideLinkedService(ServiceModule instance,
      Preferences preferences) {
    // A null tracker from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.analyticsTracker(preferences));
  }
}

/*
 * Produces Preferences by passing an Android Context into DataModule.preferences, with the context
 * obtained from its provider on each get().
 */
package di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.data.prefs.Preferences;

public final class ContextServiceFactory implements Factory<Preferences> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    return provideSessionStorage(module, contextProvider.get());
  }

  public static ContextServiceFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public static Preferences provideSessionStorage(DataModule instance, Context context) {
    // A null result from the module method fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.preferences(context));
  }
}

/*
 * Produces LocalStorage from an Android Context through ServiceModule.localStorage, fetching the
 * context from its provider each time get() runs. LocalStorage is one of the two inputs
 * ServiceWithContextFactory requests to build an ApiProvider.
 */
package di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import api.LocalStorage;

public final class LocalStorageFactory implements Factory<LocalStorage> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public LocalStorageFactory(ServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorage get() {
    return provideLocalStorage(module, contextProvider.get());
  }

  public static LocalStorageFactory create(ServiceModule module,
      Provider<Context> contextProvider) {
    return new LocalStorageFactory(module, contextProvider);
  }

  public static LocalStorage provideLocalStorage(ServiceModule instance, Context context) {
    // A null LocalStorage from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.localStorage(context));
  }
}

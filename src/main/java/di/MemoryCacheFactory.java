/*
 * Creates a MemoryCache by passing an Android Context to DataModule.memoryCache, resolving the
 * context provider on every get(). DataModule is the same module type that ContextServiceFactory
 * uses for Preferences.
 */
package di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ua.lanlefen.data.local.MemoryCache;

public final class MemoryCacheFactory implements Factory<MemoryCache> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public MemoryCacheFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MemoryCache get() {
    return provideMemoryCache(module, contextProvider.get());
  }

  public static MemoryCacheFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new MemoryCacheFactory(module, contextProvider);
  }

  public static MemoryCache provideMemoryCache(DataModule instance, Context context) {
    // A null cache from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.memoryCache(context));
  }
}

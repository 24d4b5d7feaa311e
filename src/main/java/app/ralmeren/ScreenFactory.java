/*
 * Creates InventoryViewModel objects from two stored a_2 values: horizontalProvider supplies an
 * InventoryRepository and schedulerProvider supplies Schedulers. get() reads both, the repository
 * first, and passes them to newInstance, which calls the constructor, so each call gives a new
 * view model. newInstance on its own lets callers pass the dependencies directly.
 */
package app.ralmeren;

import javax.inject.Provider;

import app.repository3.InventoryRepository;
import app.paging.Schedulers;

import dagger.internal.Factory;

public final class ScreenFactory implements d_2<InventoryViewModel> {
  private final a_2<InventoryRepository> horizontalProvider;

  private final a_2<Schedulers> schedulerProvider;

  public ScreenFactory(a_2<InventoryRepository> horizontalProvider,
      a_2<Schedulers> schedulerProvider) {
    this.horizontalProvider = horizontalProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ScreenFactory create(a_2<InventoryRepository> horizontalProvider,
      a_2<Schedulers> schedulerProvider) {
    return new ScreenFactory(horizontalProvider, schedulerProvider);
  }

  public static InventoryViewModel newInstance(InventoryRepository horizontal,
      Schedulers schedulerProvider) {
    return new InventoryViewModel(horizontal, schedulerProvider);
  }

  @Override
  public InventoryViewModel get() {
    return newInstance(horizontalProvider.get(), schedulerProvider.get());
  }
}

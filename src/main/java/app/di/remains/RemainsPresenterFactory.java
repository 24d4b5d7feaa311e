/*
 * Wires a ProductRepository source and a SchedulerProvider source into TalriNorScreen objects. The
 * constructor and create only store the two a_2 fields, and nothing is read from them until get()
 * runs, which then goes through newInstance. newInstance can also be called directly with ready
 * values, which skips the sources.
 */
package app.di.remains;

import c9.a_2;

import scheduler.SchedulerProvider;

import repository.product.ProductRepository;

import w7.d_2;

/**
 * Produces TalriNorScreen, with the ProductRepository passed before the SchedulerProvider.
 */
public final class RemainsPresenterFactory implements d_2<TalriNorScreen> {
  /**
   * Despite its use-case name, this field holds a ProductRepository source.
   */
  private final a_2<ProductRepository> useCaseProvider;

  private final a_2<SchedulerProvider> presenterProvider;

  public RemainsPresenterFactory(a_2<ProductRepository> useCaseProvider,
      a_2<SchedulerProvider> presenterProvider) {
    this.useCaseProvider = useCaseProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TalriNorScreen get() {
    // Every call builds a new TalriNorScreen from freshly fetched a_2 values.
    return newInstance(useCaseProvider.get(), presenterProvider.get());
  }

  public static RemainsPresenterFactory create(a_2<ProductRepository> useCaseProvider,
      a_2<SchedulerProvider> presenterProvider) {
    return new RemainsPresenterFactory(useCaseProvider, presenterProvider);
  }

  public static TalriNorScreen newInstance(ProductRepository useCase,
      SchedulerProvider presenter) {
    return new TalriNorScreen(useCase, presenter);
  }
}

/*
 * Produces ThreeDependencyPresenter objects from three stored a_2 values. domainProvider supplies
 * the SchedulerProvider, detailProvider the ProductRepository and galleryProvider the
 * BasketRepository. The constructor and create only keep these references.
 */
package app.factories;

import c9.a_2;

import app.basket2.BasketRepository;
import app.repository3.ProductRepository;
import app.schedulers.SchedulerProvider;

import w7.d_2;

public final class ThreeDependencyFactory implements d_2<ThreeDependencyPresenter> {
  private final a_2<SchedulerProvider> domainProvider;

  private final a_2<ProductRepository> detailProvider;

  private final a_2<BasketRepository> galleryProvider;

  public ThreeDependencyFactory(a_2<SchedulerProvider> domainProvider,
      a_2<ProductRepository> detailProvider, a_2<BasketRepository> galleryProvider) {
    this.domainProvider = domainProvider;
    this.detailProvider = detailProvider;
    this.galleryProvider = galleryProvider;
  }

  public static ThreeDependencyFactory create(a_2<SchedulerProvider> domainProvider,
      a_2<ProductRepository> detailProvider, a_2<BasketRepository> galleryProvider) {
    return new ThreeDependencyFactory(domainProvider, detailProvider, galleryProvider);
  }

  public static ThreeDependencyPresenter newInstance(SchedulerProvider domain,
      ProductRepository detail, BasketRepository gallery) {
    return new ThreeDependencyPresenter(domain, detail, gallery);
  }

  /**
   * Reads domain, detail and gallery in that order on every call and passes them by position to
   * newInstance. Because the three types differ, a reordered constructor signature would fail to
   * compile rather than silently swap values.
   */
  @Override
  public ThreeDependencyPresenter get() {
    return newInstance(domainProvider.get(), detailProvider.get(), galleryProvider.get());
  }
}

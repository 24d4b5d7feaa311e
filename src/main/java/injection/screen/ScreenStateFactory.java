/*
 * Builds ProductDetailViewModel instances from a ProductApi, a CartRepository and a Schedulers.
 * The constructor or create stores the three a_2 values. get() reads each one and passes them to
 * newInstance, which calls the view-model constructor and can also be called directly with ready
 * objects.
 */
package injection.screen;

import app.paging.Schedulers;

import c9.a_2;

import data.product.ProductApi;

import app.repository3.CartRepository;

import w7.d_2;

public final class ScreenStateFactory implements d_2<ProductDetailViewModel> {
  private final a_2<ProductApi> stateProvider;
  private final a_2<CartRepository> repositoryProvider;
  private final a_2<Schedulers> contextProvider;

  public ScreenStateFactory(a_2<ProductApi> stateProvider,
      a_2<CartRepository> repositoryProvider,
      a_2<Schedulers> contextProvider) {
    this.stateProvider = stateProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static ScreenStateFactory create(a_2<ProductApi> stateProvider,
      a_2<CartRepository> repositoryProvider,
      a_2<Schedulers> contextProvider) {
    return new ScreenStateFactory(stateProvider, repositoryProvider, contextProvider);
  }

  public static ProductDetailViewModel newInstance(ProductApi state,
      CartRepository repository, Schedulers context) {
    // Constructor order is ProductApi, CartRepository, Schedulers; stateProvider is the one that
    // carries the ProductApi.
    return new ProductDetailViewModel(state, repository, context);
  }

  @Override
  public ProductDetailViewModel get() {
    // Every call makes a new view model and reads all three values again, so whatever the a_2
    // values return at that moment goes into the new instance.
    return newInstance(stateProvider.get(), repositoryProvider.get(), contextProvider.get());
  }
}

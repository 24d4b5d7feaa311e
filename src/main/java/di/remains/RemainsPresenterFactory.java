/*
 * Builds RemainsViewModel instances from a product API provider and a schedulers provider. The
 * constructor and create store both providers. Each get reads them once and passes the results
 * through newInstance to the view model constructor, so every call yields a new view model.
 */
package di.remains;

import app.paging.Schedulers;

import data.product.ProductApi;

import factory.DependencyFactory;

import provider.DependencyProvider;

public final class RemainsPresenterFactory implements DependencyFactory<RemainsViewModel> {
    /**
     * Supplies the ProductApi; presenterProvider supplies the Schedulers.
     */
    private final DependencyProvider<ProductApi> repositoryProvider;

    private final DependencyProvider<Schedulers> presenterProvider;

    public RemainsPresenterFactory(DependencyProvider<ProductApi> repositoryProvider,
                                   DependencyProvider<Schedulers> presenterProvider) {
        this.repositoryProvider = repositoryProvider;
        this.presenterProvider = presenterProvider;
    }

    public static RemainsPresenterFactory create(DependencyProvider<ProductApi> repositoryProvider,
                                                 DependencyProvider<Schedulers> presenterProvider) {
        return new RemainsPresenterFactory(repositoryProvider, presenterProvider);
    }

    public static RemainsViewModel newInstance(ProductApi productApi,
                                                           Schedulers schedulers) {
        return new RemainsViewModel(productApi, schedulers);
    }

    @Override
    public RemainsViewModel get() {
        return newInstance(
                repositoryProvider.get(),
                presenterProvider.get());
    }
}

/*
 * Builds CashConfirmViewModel instances from a basket repository and schedulers, both pulled from
 * dependency providers. create only wraps the constructor, and get asks each provider for a value
 * on every call before passing both to newInstance. Each get therefore builds a new view model,
 * while the providers decide whether the dependencies themselves are shared.
 */
package app.injection.cashconfirm;

import inject.DependencyProvider;

import app.basket2.BasketRepository;

import app.paging.Schedulers;

import factory.InstanceFactory;

public final class CashConfirmPresenterFactory implements InstanceFactory<CashConfirmViewModel> {

    private final DependencyProvider<BasketRepository> repositoryProvider;
    private final DependencyProvider<Schedulers> schedulersProvider;

    public CashConfirmPresenterFactory(DependencyProvider<BasketRepository> repositoryProvider, DependencyProvider<Schedulers> schedulersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static CashConfirmPresenterFactory create(DependencyProvider<BasketRepository> repositoryProvider, DependencyProvider<Schedulers> schedulersProvider) {
        return new CashConfirmPresenterFactory(repositoryProvider, schedulersProvider);
    }

    /**
     * Builds the view model directly from ready values, without using any provider.
     */
    public static CashConfirmViewModel newInstance(BasketRepository basketRepository, Schedulers scheduler) {
        return new CashConfirmViewModel(basketRepository, scheduler);
    }

    @Override
    public CashConfirmViewModel get() {
        // Java evaluates arguments left to right, so the repository provider is queried before the
        // schedulers provider.
        return newInstance(this.repositoryProvider.get(), this.schedulersProvider.get());
    }
}

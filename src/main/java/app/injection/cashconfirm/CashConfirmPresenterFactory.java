package app.injection.cashconfirm;

import inject.DependencyProvider;

import app.basket2.BasketRepository;

import app.paging.Schedulers;

import factory.InstanceFactory;

public final class CashConfirmPresenterFactory implements InstanceFactory<CashConfirmViewModel> {

    private final DependencyProvider<BasketRepository> repositoryProvider;
    private final DependencyProvider<Schedulers> sessionProvider;

    public CashConfirmPresenterFactory(DependencyProvider<BasketRepository> repositoryProvider, DependencyProvider<Schedulers> sessionProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    public static CashConfirmPresenterFactory create(DependencyProvider<BasketRepository> repositoryProvider, DependencyProvider<Schedulers> sessionProvider) {
        return new CashConfirmPresenterFactory(repositoryProvider, sessionProvider);
    }

    /**
     * Builds the view model from dependencies the caller already holds, bypassing the providers.
     * Arguments follow the constructor's order.
     */
    public static CashConfirmViewModel newInstance(BasketRepository basketRepository, Schedulers scheduler) {
        return new CashConfirmViewModel(basketRepository, scheduler);
    }

    @Override
    public CashConfirmViewModel get() {
        // Both providers are queried on every call, so each get returns a new view model.
        return newInstance(this.repositoryProvider.get(), this.sessionProvider.get());
    }
}

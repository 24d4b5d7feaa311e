/*
 * Creates CashBoxViewModel instances whose only dependency is a basket repository, supplied
 * through a provider. get resolves that provider on each call and passes the repository to
 * newInstance. Each call therefore returns a new view model.
 */
package app.injection.screen;

import inject.DependencyProvider;

import app.basket2.BasketRepository;

import factory.InstanceFactory;

public final class ScreenPresenterFactory implements InstanceFactory<CashBoxViewModel> {

    private final DependencyProvider<BasketRepository> repositoryProvider;

    public ScreenPresenterFactory(DependencyProvider<BasketRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ScreenPresenterFactory create(DependencyProvider<BasketRepository> repositoryProvider) {
        return new ScreenPresenterFactory(repositoryProvider);
    }

    /**
     * Builds the view model from a repository already in hand.
     */
    public static CashBoxViewModel newInstance(BasketRepository basketRepository) {
        return new CashBoxViewModel(basketRepository);
    }

    @Override
    public CashBoxViewModel get() {
        return newInstance(this.repositoryProvider.get());
    }

}

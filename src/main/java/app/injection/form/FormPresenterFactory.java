/*
 * Creates InventoryDetailViewModel instances from an inventory use case and schedulers supplied
 * through dependency providers. The static create builds the factory, and get then resolves both
 * providers on each call and forwards the results to newInstance. Each call yields a separate view
 * model.
 */
package app.injection.form;

import inject.DependencyProvider;

import app.paging.Schedulers;

import app.usecase.InventoryUseCase;

import factory.InstanceFactory;

public final class FormPresenterFactory implements InstanceFactory<InventoryDetailViewModel> {

    private final DependencyProvider<InventoryUseCase> clientProvider;
    private final DependencyProvider<Schedulers> schedulersProvider;

    public FormPresenterFactory(DependencyProvider<InventoryUseCase> clientProvider, DependencyProvider<Schedulers> schedulersProvider) {
        this.clientProvider = clientProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static FormPresenterFactory create(DependencyProvider<InventoryUseCase>  clientProvider, DependencyProvider<Schedulers> schedulersProvider) {
        return new FormPresenterFactory(clientProvider, schedulersProvider);
    }

    /**
     * Direct construction from resolved values, used by get and callable without a factory.
     */
    public static InventoryDetailViewModel newInstance(InventoryUseCase client, Schedulers scheduler) {
        return new InventoryDetailViewModel(client, scheduler);
    }

    @Override
    public InventoryDetailViewModel get() {
        // Provider reads happen in argument order: the use case first, then the schedulers.
        return newInstance(this.clientProvider.get(), this.schedulersProvider.get());
    }
}

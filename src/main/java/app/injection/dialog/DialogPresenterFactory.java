/*
 * Produces PriceTagPrintViewModel instances from a printing use case and schedulers, each held
 * behind a dependency provider. create wraps the constructor, and get reads both providers on
 * every call and hands the values to newInstance. Every get therefore returns a new view model.
 */
package app.injection.dialog;

import inject.DependencyProvider;

import app.paging.Schedulers;

import app.usecase.PrintingUseCase;

import factory.InstanceFactory;

public final class DialogPresenterFactory implements InstanceFactory<PriceTagPrintViewModel> {

    private final DependencyProvider<PrintingUseCase> clientProvider;
    private final DependencyProvider<Schedulers> schedulersProvider;

    public DialogPresenterFactory(DependencyProvider<PrintingUseCase>  clientProvider, DependencyProvider<Schedulers> schedulersProvider) {
        this.clientProvider = clientProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static DialogPresenterFactory create(DependencyProvider<PrintingUseCase>  clientProvider, DependencyProvider<Schedulers> schedulersProvider) {
        return new DialogPresenterFactory(clientProvider, schedulersProvider);
    }

    /**
     * Constructs the view model from values already in hand, with the use case first and the
     * schedulers second.
     */
    public static PriceTagPrintViewModel newInstance(PrintingUseCase client, Schedulers scheduler) {
        return new PriceTagPrintViewModel(client, scheduler);
    }

    @Override
    public PriceTagPrintViewModel get() {
        // Queries the use case provider first, then the schedulers provider.
        return newInstance(this.clientProvider.get(), this.schedulersProvider.get());
    }
}

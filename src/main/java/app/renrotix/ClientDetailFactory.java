/*
 * Builds a RenroTixViewModel on demand from two providers. The constructor and create only store
 * the providers and call neither. Each get asks both providers for a value at that moment and
 * passes them to newInstance. Whatever the providers return, whether shared or new, is what the
 * view model receives. newInstance can be called directly when a PrintingUseCase and Schedulers
 * are already at hand.
 */
package app.renrotix;

import app.paging.Schedulers;

import factory.DependencyFactory;

import provider.DependencyProvider;

import usecase.PrintingUseCase;

/**
 * Builds a new RenroTixViewModel on each get() call. repositoryProvider supplies the
 * PrintingUseCase and schedulersProvider the Schedulers.
 */
public final class ClientDetailFactory implements DependencyFactory<RenroTixViewModel> {
    private final DependencyProvider<PrintingUseCase> repositoryProvider;

    private final DependencyProvider<Schedulers> schedulersProvider;

    public ClientDetailFactory(DependencyProvider<PrintingUseCase> repositoryProvider,
                               DependencyProvider<Schedulers> schedulersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static ClientDetailFactory create(DependencyProvider<PrintingUseCase> repositoryProvider,
                                             DependencyProvider<Schedulers> schedulersProvider) {
        return new ClientDetailFactory(repositoryProvider, schedulersProvider);
    }

    public static RenroTixViewModel newInstance(PrintingUseCase repository,
                                                            Schedulers schedulers) {
        return new RenroTixViewModel(repository, schedulers);
    }

    @Override
    public RenroTixViewModel get() {
        // The providers are read on every call rather than at construction, in the order of
        // newInstance's parameters.
        return newInstance(repositoryProvider.get(), schedulersProvider.get());
    }
}

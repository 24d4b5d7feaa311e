package app.renrotix;

import app.paging.Schedulers;

import factory.DependencyFactory;

import provider.DependencyProvider;

import usecase.PrintingUseCase;

/**
 * Builds a new RenroTixViewModel on each get() call. repositoryProvider supplies the
 * PrintingUseCase and presenterProvider the Schedulers.
 */
public final class ClientDetailFactory implements DependencyFactory<RenroTixViewModel> {
    private final DependencyProvider<PrintingUseCase> repositoryProvider;

    private final DependencyProvider<Schedulers> presenterProvider;

    public ClientDetailFactory(DependencyProvider<PrintingUseCase> repositoryProvider,
                               DependencyProvider<Schedulers> presenterProvider) {
        this.repositoryProvider = repositoryProvider;
        this.presenterProvider = presenterProvider;
    }

    public static ClientDetailFactory create(DependencyProvider<PrintingUseCase> repositoryProvider,
                                             DependencyProvider<Schedulers> presenterProvider) {
        return new ClientDetailFactory(repositoryProvider, presenterProvider);
    }

    public static RenroTixViewModel newInstance(PrintingUseCase repository,
                                                            Schedulers schedulers) {
        return new RenroTixViewModel(repository, schedulers);
    }

    @Override
    public RenroTixViewModel get() {
        // Each provider is asked once per call, so view models share an instance only if the
        // provider itself returns the same one.
        return newInstance(repositoryProvider.get(), presenterProvider.get());
    }
}

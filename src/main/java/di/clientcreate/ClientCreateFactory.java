/*
 * Supplies ClientCreateViewModel instances from three providers: a client repository, a user use
 * case and schedulers. The constructor and create only hold the providers. get reads each provider
 * once per call and hands the three values to newInstance, which calls the view model constructor.
 * Nothing is cached between calls.
 */
package di.clientcreate;

import app.domain.client.ClientRepository;

import app.paging.Schedulers;

import factory.DependencyFactory;

import provider.DependencyProvider;

import usecase.UserUseCase;

public final class ClientCreateFactory implements DependencyFactory<ClientCreateViewModel> {
    private final DependencyProvider<ClientRepository> serviceProvider;

    private final DependencyProvider<UserUseCase> repositoryProvider;

    private final DependencyProvider<Schedulers> useCaseProvider;

    public ClientCreateFactory(DependencyProvider<ClientRepository> serviceProvider,
                               DependencyProvider<UserUseCase> repositoryProvider,
                               DependencyProvider<Schedulers> useCaseProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static ClientCreateFactory create(DependencyProvider<ClientRepository> serviceProvider,
                                             DependencyProvider<UserUseCase> repositoryProvider,
                                             DependencyProvider<Schedulers> useCaseProvider) {
        return new ClientCreateFactory(serviceProvider, repositoryProvider, useCaseProvider);
    }

    public static ClientCreateViewModel newInstance(ClientRepository clientRepository,
                                                        UserUseCase profileUseCase,
                                                        Schedulers schedulers) {
        return new ClientCreateViewModel(clientRepository, profileUseCase, schedulers);
    }

    @Override
    public ClientCreateViewModel get() {
        // serviceProvider yields the ClientRepository, repositoryProvider the UserUseCase and
        // useCaseProvider the Schedulers, and they must stay in this order to match newInstance's
        // parameters.
        return newInstance(
                serviceProvider.get(),
                repositoryProvider.get(),
                useCaseProvider.get());
    }
}

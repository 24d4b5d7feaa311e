/*
 * Produces BasketViewModel instances from six providers: a basket repository, comparison, profile
 * and inventory use cases, an auth service and schedulers. The constructor and create only keep
 * the providers, so building the factory resolves no dependency. Each get pulls one value from
 * every provider and passes all six to newInstance, which forwards them unchanged to the
 * BasketViewModel constructor. No instance is cached, so each get yields a new view model.
 */
package di.main;

import app.basket2.BasketRepository;

import app.paging.Schedulers;

import factory.DependencyFactory;

import provider.DependencyProvider;

import app.repository3.AuthService;
import app.usecase.ComparisonUseCase;
import app.usecase.InventoryUseCase;
import app.usecase.ProfileUseCase;

public final class MainFactory implements DependencyFactory<BasketViewModel> {
    private final DependencyProvider<BasketRepository> firstProvider;

    private final DependencyProvider<ComparisonUseCase> secondProvider;

    private final DependencyProvider<ProfileUseCase> thirdProvider;

    private final DependencyProvider<InventoryUseCase> fourthProvider;

    private final DependencyProvider<AuthService> fifthProvider;

    private final DependencyProvider<Schedulers> sixthProvider;

    /**
     * Stores the providers without calling them; none is resolved until get.
     */
    public MainFactory(DependencyProvider<BasketRepository> firstProvider,
                       DependencyProvider<ComparisonUseCase> secondProvider,
                       DependencyProvider<ProfileUseCase> thirdProvider,
                       DependencyProvider<InventoryUseCase> fourthProvider,
                       DependencyProvider<AuthService> fifthProvider,
                       DependencyProvider<Schedulers> sixthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static MainFactory create(DependencyProvider<BasketRepository> firstProvider,
                                     DependencyProvider<ComparisonUseCase> secondProvider,
                                     DependencyProvider<ProfileUseCase> thirdProvider,
                                     DependencyProvider<InventoryUseCase> fourthProvider,
                                     DependencyProvider<AuthService> fifthProvider,
                                     DependencyProvider<Schedulers> sixthProvider) {
        return new MainFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
    }

    /**
     * Usable without providers when all six dependencies are already built. The parameter names
     * differ from their types: useCase is the BasketRepository, repository the ProfileUseCase and
     * authUseCase the AuthService. The order here is the one the BasketViewModel constructor
     * takes.
     */
    public static BasketViewModel newInstance(BasketRepository useCase,
                                              ComparisonUseCase comparisonUseCase,
                                              ProfileUseCase repository,
                                              InventoryUseCase inventoryUseCase,
                                              AuthService authUseCase,
                                              Schedulers schedulers) {
        return new BasketViewModel(useCase, comparisonUseCase, repository, inventoryUseCase, authUseCase, schedulers);
    }

    @Override
    public BasketViewModel get() {
        // Provider order must match the signature of newInstance: first through sixth supply
        // BasketRepository, ComparisonUseCase, ProfileUseCase, InventoryUseCase, AuthService and
        // Schedulers. All six types differ, so a misordered argument fails to compile.
        return newInstance(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get(),
                fifthProvider.get(),
                sixthProvider.get());
    }
}

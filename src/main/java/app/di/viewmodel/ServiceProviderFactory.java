/*
 * Builds ProfileSettingsViewModel instances from eight dependencies: auth service, user use case,
 * connection manager, basket, checkout, inventory, account and scheduler. The constructor stores
 * one a_2 object per dependency. get() asks each object for a value and forwards the eight results
 * to the static newInstance, which calls the view model constructor. create is a static shortcut
 * for the constructor. Every call to get() builds a new view model and calls get() on all eight
 * held objects.
 */
package app.di.viewmodel;

import c9.a_2;

import app.repository.AccountRepository;
import app.repository3.AuthService;
import app.repository3.CheckoutRepository;
import app.repository3.InventoryRepository;
import app.repository3.UserUseCase;

import app.basket2.BasketRepository;

import scheduler.SchedulerProvider;

import connection.ConnectionManager;

import w7.d_2;

public final class ServiceProviderFactory implements d_2<ProfileSettingsViewModel> {
    private final a_2<AuthService> authServiceProvider;

    private final a_2<UserUseCase> userUseCaseProvider;

    private final a_2<ConnectionManager> connectionManagerProvider;

    private final a_2<BasketRepository> basketRepositoryProvider;

    private final a_2<CheckoutRepository> checkoutRepositoryProvider;

    private final a_2<InventoryRepository> inventoryRepositoryProvider;

    private final a_2<AccountRepository> accountRepositoryProvider;

    private final a_2<SchedulerProvider> schedulerProvider;

    /**
     * Stores the eight objects as given, without null checks. The parameter order here is the one
     * that create, newInstance and get all follow, so adding a dependency means changing all four
     * signatures together.
     */
    public ServiceProviderFactory(a_2<AuthService> authServiceProvider,
                                  a_2<UserUseCase> userUseCaseProvider, a_2<ConnectionManager> connectionManagerProvider,
                                  a_2<BasketRepository> basketRepositoryProvider,
                                  a_2<CheckoutRepository> checkoutRepositoryProvider,
                                  a_2<InventoryRepository> inventoryRepositoryProvider,
                                  a_2<AccountRepository> accountRepositoryProvider,
                                  a_2<SchedulerProvider> schedulerProvider) {
        this.authServiceProvider = authServiceProvider;
        this.userUseCaseProvider = userUseCaseProvider;
        this.connectionManagerProvider = connectionManagerProvider;
        this.basketRepositoryProvider = basketRepositoryProvider;
        this.checkoutRepositoryProvider = checkoutRepositoryProvider;
        this.inventoryRepositoryProvider = inventoryRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Returns a new factory on each call; no instance is cached or shared between callers.
     */
    public static ServiceProviderFactory create(a_2<AuthService> authServiceProvider,
                                                a_2<UserUseCase> userUseCaseProvider, a_2<ConnectionManager> connectionManagerProvider,
                                                a_2<BasketRepository> basketRepositoryProvider,
                                                a_2<CheckoutRepository> checkoutRepositoryProvider,
                                                a_2<InventoryRepository> inventoryRepositoryProvider,
                                                a_2<AccountRepository> accountRepositoryProvider,
                                                a_2<SchedulerProvider> schedulerProvider) {
        return new ServiceProviderFactory(authServiceProvider, userUseCaseProvider,
                connectionManagerProvider, basketRepositoryProvider, checkoutRepositoryProvider,
                inventoryRepositoryProvider, accountRepositoryProvider, schedulerProvider);
    }

    /**
     * Passes its arguments straight to the ProfileSettingsViewModel constructor in the same order.
     * All eight parameter types are distinct, so swapping two arguments fails to compile rather
     * than binding the wrong dependency.
     */
    public static ProfileSettingsViewModel newInstance(AuthService authService, UserUseCase userUseCase,
                                                       ConnectionManager connectionManager,
                                                       BasketRepository basketRepository,
                                                       CheckoutRepository checkoutRepository,
                                                       InventoryRepository inventoryRepository,
                                                       AccountRepository accountRepository,
                                                       SchedulerProvider schedulerProvider) {
        return new ProfileSettingsViewModel(authService, userUseCase, connectionManager,
                basketRepository, checkoutRepository, inventoryRepository, accountRepository,
                schedulerProvider);
    }

    /**
     * Resolves the dependencies in parameter order, auth service first and scheduler last. Any
     * side effect of an earlier get() therefore happens before the later ones are asked. If any
     * get() throws, the view model is not built.
     */
    @Override
    public ProfileSettingsViewModel get() {
        return newInstance(authServiceProvider.get(), userUseCaseProvider.get(),
                connectionManagerProvider.get(), basketRepositoryProvider.get(),
                checkoutRepositoryProvider.get(), inventoryRepositoryProvider.get(),
                accountRepositoryProvider.get(), schedulerProvider.get());
    }
}

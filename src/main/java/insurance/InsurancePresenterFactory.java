/*
 * Builds an InsuranceViewModel from a BasketRepository resolved from its provider on each get().
 * Unlike the module-backed factories, provideInsurancePresenter calls the constructor itself.
 * Every get() therefore returns a new view model, and because a constructor call cannot yield
 * null, no null check is needed.
 */
package insurance;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.basket2.BasketRepository;

public final class InsurancePresenterFactory implements Factory<InsuranceViewModel> {
    private final Provider<BasketRepository> dependencyProvider;

    public InsurancePresenterFactory(Provider<BasketRepository> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }
    
    @Override
    public InsuranceViewModel get() {
        return provideInsurancePresenter(dependencyProvider.get());
    }
    
    public static InsurancePresenterFactory create(Provider<BasketRepository> dependencyProvider) {
        return new InsurancePresenterFactory(dependencyProvider);
    }
    
    public static InsuranceViewModel provideInsurancePresenter(BasketRepository interactor) {
        return new InsuranceViewModel(interactor);
    }
}

/*
 * Builds LorlaVelViewModel instances from three dependencies: a basket repository, schedulers and
 * an analytics tracker. Each comes from its own provider, which is stored at construction. get
 * resolves all three providers on every call and passes them to newInstance in constructor order.
 * So each get creates a new view model, and the tracker reaches this view model through its
 * constructor rather than through a field set on a screen.
 */
package app.injection.lorlavel;

import inject.DependencyProvider;

import app.analytics.AnalyticsTracker;

import app.basket2.BasketRepository;

import app.paging.Schedulers;

import factory.InstanceFactory;

public final class LorlaVelPresenterFactory implements InstanceFactory<LorlaVelViewModel> {

    private final DependencyProvider<BasketRepository> repositoryProvider;
    private final DependencyProvider<Schedulers> schedulersProvider;
    /**
     * Supplies the AnalyticsTracker that becomes the view model's third constructor argument.
     */
    private final DependencyProvider<AnalyticsTracker> assistantProvider;

    public LorlaVelPresenterFactory(DependencyProvider<BasketRepository> repositoryProvider,
                                       DependencyProvider<Schedulers> schedulersProvider,
                                       DependencyProvider<AnalyticsTracker> assistantProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
        this.assistantProvider = assistantProvider;
    }

    public static LorlaVelPresenterFactory create(DependencyProvider<BasketRepository> repositoryProvider,
                                                     DependencyProvider<Schedulers> schedulersProvider,
                                                     DependencyProvider<AnalyticsTracker> assistantProvider) {
        return new LorlaVelPresenterFactory(repositoryProvider, schedulersProvider, assistantProvider);
    }

    /**
     * Constructs the view model from resolved values; the argument order must match
     * LorlaVelViewModel's constructor: repository, schedulers, tracker.
     */
    public static LorlaVelViewModel newInstance(BasketRepository basketRepository, Schedulers scheduler, AnalyticsTracker assistant) {
        return new LorlaVelViewModel(basketRepository, scheduler, assistant);
    }

    @Override
    public LorlaVelViewModel get() {
        // Arguments are evaluated left to right, so the providers are asked in the order
        // repository, schedulers, tracker.
        return newInstance(this.repositoryProvider.get(),
                this.schedulersProvider.get(),
                this.assistantProvider.get());
    }
}

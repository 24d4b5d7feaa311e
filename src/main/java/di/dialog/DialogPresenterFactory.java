/*
 * Creates ProfileViewModel instances from four providers: a profile use case, a user use case, an
 * analytics tracker and schedulers. The constructor and create store the providers without calling
 * them. Each get draws one value from every provider and passes the four to newInstance, which
 * forwards them unchanged to the ProfileViewModel constructor.
 */
package di.dialog;

import app.analytics.AnalyticsTracker;

import app.paging.Schedulers;

import factory.DependencyFactory;

import provider.DependencyProvider;

import usecase.ProfileUseCase;
import usecase.UserUseCase;

public final class DialogPresenterFactory implements DependencyFactory<ProfileViewModel> {
    private final DependencyProvider<ProfileUseCase> repositoryProvider;

    private final DependencyProvider<UserUseCase> useCaseProvider;

    /**
     * Supplies the AnalyticsTracker that newInstance receives as router.
     */
    private final DependencyProvider<AnalyticsTracker> routerProvider;

    /**
     * Supplies the Schedulers, despite the field's name.
     */
    private final DependencyProvider<Schedulers> presenterProvider;

    public DialogPresenterFactory(DependencyProvider<ProfileUseCase> repositoryProvider,
                                  DependencyProvider<UserUseCase> useCaseProvider,
                                  DependencyProvider<AnalyticsTracker> routerProvider,
                                  DependencyProvider<Schedulers> presenterProvider) {
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
        this.routerProvider = routerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static DialogPresenterFactory create(DependencyProvider<ProfileUseCase> repositoryProvider,
                                                DependencyProvider<UserUseCase> useCaseProvider,
                                                DependencyProvider<AnalyticsTracker> routerProvider,
                                                DependencyProvider<Schedulers> presenterProvider) {
        return new DialogPresenterFactory(repositoryProvider, useCaseProvider, routerProvider, presenterProvider);
    }

    public static ProfileViewModel newInstance(ProfileUseCase profileUseCase,
                                               UserUseCase userUseCase,
                                               AnalyticsTracker router,
                                               Schedulers schedulers) {
        return new ProfileViewModel(profileUseCase, userUseCase, router, schedulers);
    }

    @Override
    public ProfileViewModel get() {
        // Every provider is read afresh on each call, so the view model gets whatever each
        // provider returns at that moment; the argument order must follow newInstance's
        // parameters.
        return newInstance(
                repositoryProvider.get(),
                useCaseProvider.get(),
                routerProvider.get(),
                presenterProvider.get());
    }
}

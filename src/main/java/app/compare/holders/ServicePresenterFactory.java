/*
 * Builds CompareViewModel instances from a ComparisonUseCase and a Schedulers, each taken from a
 * stored a_2 through its get(). The constructor and create only store the two a_2 values.
 * newInstance builds directly from ready objects, and get() joins the two steps.
 */
package app.compare.holders;

import app.paging.Schedulers;

import c9.a_2;

import app.usecase.ComparisonUseCase;

import w7.d_2;

public final class ServicePresenterFactory implements d_2<CompareViewModel> {
    private final a_2<ComparisonUseCase> repositoryProvider;
    private final a_2<Schedulers> contextProvider;

    public ServicePresenterFactory(a_2<ComparisonUseCase> repositoryProvider, a_2<Schedulers> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    public static ServicePresenterFactory create(a_2<ComparisonUseCase> repositoryProvider, a_2<Schedulers> contextProvider) {
        return new ServicePresenterFactory(repositoryProvider, contextProvider);
    }

    public static CompareViewModel newInstance(ComparisonUseCase repository, Schedulers context) {
        return new CompareViewModel(repository, context);
    }

    @Override
    public CompareViewModel get() {
        // Each call builds a new CompareViewModel and fetches both values again, in the
        // constructor's order.
        return newInstance(repositoryProvider.get(), contextProvider.get());
    }
}

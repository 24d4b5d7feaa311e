/*
 * Builds a QrPaymentViewModel from a BasketRepository and a Schedulers value. The factory keeps
 * two a_2 objects given at construction. Each get() call asks both of them for a value and passes
 * the results to newInstance, so every call makes a fresh view model. newInstance can also be
 * called directly with values already at hand.
 */
package app.di.qrpayment;

import c9.a_2;

import app.paging.Schedulers;

import app.basket2.BasketRepository;

import w7.d_2;

public final class PairProviderFactory implements d_2<QrPaymentViewModel> {
    private final a_2<BasketRepository> basketRepositoryProvider;

    private final a_2<Schedulers> schedulerProvider;

    public PairProviderFactory(a_2<BasketRepository> basketRepositoryProvider,
                               a_2<Schedulers> schedulerProvider) {
        this.basketRepositoryProvider = basketRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static PairProviderFactory create(a_2<BasketRepository> basketRepositoryProvider,
                                             a_2<Schedulers> schedulerProvider) {
        return new PairProviderFactory(basketRepositoryProvider, schedulerProvider);
    }

    public static QrPaymentViewModel newInstance(BasketRepository basketRepository, Schedulers schedulerProvider) {
        return new QrPaymentViewModel(basketRepository, schedulerProvider);
    }

    @Override
    public QrPaymentViewModel get() {
        // Asks the basket repository object first and the schedulers object second, then builds
        // the view model from the two results.
        return newInstance(basketRepositoryProvider.get(), schedulerProvider.get());
    }
}

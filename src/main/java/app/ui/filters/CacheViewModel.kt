/*
 * Holds a screen's state for two boolean options, which it reads and writes through Preferences,
 * and starts one-shot clear or invalidate operations on the basket, client, comparison and user
 * repositories. Each clear method runs its repository call on the io2 scheduler without observing
 * the result. It also adds the subscription to one shared CompositeDisposable, which onCleared
 * disposes so that unfinished work is cancelled when the ViewModel is destroyed.
 */
package app.ui.filters

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.data.prefs.Preferences
import app.domain.basket.BasketRepository
import app.domain.client.ClientRepository
import app.repository3.CheckoutRepository as ComparisonUseCase
import app.repository3.UserUseCase
import app.paging.Schedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable

class CacheViewModel(private val preferences: Preferences,
                     private val analytic: AnalyticsTracker,
                     private val userUseCase: UserUseCase,
                     private val comparisonUseCase: ComparisonUseCase,
                     private val clientUseCase: ClientRepository,
                     private val basketUseCase: BasketRepository,
                     private val schedulers: Schedulers) : ViewModel() {

    /**
     * Computed once from a string constant when the ViewModel is built, so isFlagEnabled() returns
     * the same value for the whole lifetime.
     */
    private val isFlagEnabled = "YOUR_API_KEY".isNotEmpty()

    fun isFlagEnabled(): Boolean {
        return isFlagEnabled
    }

    /**
     * Shared by every clear method below; it is disposed only in onCleared, so subscriptions pile
     * up here until then.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun isPrimaryOptionEnabled() = preferences.isPrimaryOptionEnabled()

    fun isSecondaryOptionEnabled() = preferences.isSecondaryOptionEnabled()

    /**
     * Writes straight to Preferences, and the getters above read from Preferences again, so the
     * ViewModel keeps no copy of either option.
     */
    fun setPrimaryOption(enableOrDisable: Boolean) {
        preferences.apply {
            setPrimaryOptionEnabled(enableOrDisable)
        }
    }

    fun setSecondaryOption(enableOrDisable: Boolean) {
        preferences.apply {
            setSecondaryOptionEnabled(enableOrDisable)
        }
    }

    /**
     * subscribeOn moves the repository work off the calling thread onto io2. The bare subscribe()
     * means the caller learns nothing about completion.
     */
    fun invalidateBasket() {
        basketUseCase.invalidateCache()
                .subscribeOn(schedulers.io2())
                .subscribe()
                .addTo(disposables)
    }

    fun clearClientSearch() {
        clientUseCase.clearSearchHistory()
                .subscribeOn(schedulers.io2())
                .subscribe()
                .addTo(disposables)
    }

    fun clearComparison() {
        comparisonUseCase.clearComparisons()
                .subscribeOn(schedulers.io2())
                .subscribe()
                .addTo(disposables)
    }

    fun clearUserImagesCache() {
        userUseCase.clearImageCache()
                .subscribeOn(schedulers.io2())
                .subscribe()
                .addTo(disposables)
    }

    /**
     * Same UserUseCase as clearUserImagesCache, but this call removes stored search queries
     * instead of images.
     */
    fun clearUserSearchHistory() {
        userUseCase.deleteSearchQuery()
                .subscribeOn(schedulers.io2())
                .subscribe()
                .addTo(disposables)
    }

}

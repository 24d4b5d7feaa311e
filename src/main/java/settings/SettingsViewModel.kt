package settings

import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import app.domain.client.ClientRepository
import app.preferences.PreferencesStore
import app.usecase.ComparisonUseCase
import app.repository3.UserUseCase
import app.paging.Schedulers as SchedulerProvider
import app.analytics.AnalyticsTracker
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * ViewModel holding preference flags and cache clearing actions.
 */
class SettingsViewModel @Inject constructor(

    private val preferences: PreferencesStore,

    private val analytic: AnalyticsTracker,

    private val userUseCase: UserUseCase,

    private val comparisonUseCase: ComparisonUseCase,

    private val clientUseCase: ClientRepository,

    private val basketUseCase: BasketRepository,

    private val schedulers: SchedulerProvider

) : ViewModel() {

    /**
     * Holds every clearing subscription so onCleared can dispose any still running.
     */
    private val disposables = CompositeDisposable()

    // True when the configured key is not empty.
    val isConfigured = "YOUR_SERVICE_KEY".isNotEmpty()

    override fun onCleared() {

        super.onCleared()

        // Disposing cancels unfinished clearing work; nothing observes its results.
        disposables.dispose()

    }

    /**
     * Invalidates the basket.
     */
    fun invalidateBasket() {

        // This runs on the io scheduler and the result is ignored. With no error handler, a
        // failure goes to the global RxJava error handler, not to the caller.
        basketUseCase.clearCachedBasket()

            .subscribeOn(schedulers.io())

            .subscribe()

            .addTo(disposables)

    }

    /**
     * Clears the client search.
     */
    fun clearClientSearch() {

        // This clears the ClientRepository history. clearSearchHistory below goes to userUseCase
        // instead.
        clientUseCase.clearClients()

            .subscribeOn(schedulers.io())

            .subscribe()

            .addTo(disposables)

    }

    /**
     * Removes all comparisons.
     */
    fun removeAllComparisons() {

        comparisonUseCase.clearComparisons()

            .subscribeOn(schedulers.io())

            .subscribe()

            .addTo(disposables)

    }

    /**
     * Clears the images cache.
     */
    fun clearImagesCache() {

        userUseCase.clearImageCache()

            .subscribeOn(schedulers.io())

            .subscribe()

            .addTo(disposables)

    }

    /**
     * Clears the search history.
     */
    fun clearSearchHistory() {

        userUseCase.deleteSearchQuery()

            .subscribeOn(schedulers.io())

            .subscribe()

            .addTo(disposables)

    }

    /**
     * Returns the first preference flag.
     */
    fun isPreferenceEnabled(): Boolean {

        // Preference reads and writes run synchronously on the caller's thread, unlike the
        // clearing actions.
        return preferences.isCachingEnabled()

    }

    /**
     * Returns the second preference flag.
     */
    fun isOtherPreferenceEnabled(): Boolean {

        return preferences.isAmplitudeLoggerEnabled()

    }

    /**
     * Stores the first preference flag.
     */
    fun setPreferenceEnabled(value: Boolean) {

        preferences.setCachingEnabled(value)

    }

    /**
     * Stores the second preference flag.
     */
    fun setOtherPreferenceEnabled(value: Boolean) {

        preferences.setAmplitudeLoggerEnabled(value)

    }

}

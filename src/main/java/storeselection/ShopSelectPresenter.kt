/*
 * Backs a shop picker screen: it loads cities with their shops, filters them by a loose text match
 * and saves the chosen shop. fetchShops fills a cached city list on success, and search filters a
 * copy of that list on the computation scheduler, so search finds nothing until a fetch has
 * succeeded. Both paths publish a Result in State for the view to render. Selecting a shop calls
 * the save callback held in State, sets the analytics shop id and posts an EXIT effect; onCleared
 * disposes every subscription.
 */
package storeselection

import app.analytics.AnalyticsTracker
import app.repository3.AuthService as AuthUseCase
import app.repository3.UserUseCase
import logging.ErrorLogger as Logger
import app.paging.Schedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.ui.state.Result
import app.ui.state.StateViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import livedata.SingleEventLiveData
import ua.lanlefen.domain.models.network.Shop
import ua.lanlefen.domain.models.network.ShopsCity

class ShopSelectPresenter constructor(
    private val authUseCase: AuthUseCase,
    private val scheduler: Schedulers,
    private val analytic: AnalyticsTracker,
    initialState: State
) : StateViewModel<ShopSelectPresenter.State>(scheduler, initialState) {

    /**
     * Builds the initial state from UserUseCase: the stored shop plus a callback that saves a new
     * choice through the same use case; a null fetch status means no load has started yet.
     */
    @Inject constructor(
        authUseCase: AuthUseCase,
        userUseCase: UserUseCase,
        analytic: AnalyticsTracker,
        scheduler: Schedulers
    ) : this(
        authUseCase = authUseCase,
        scheduler = scheduler,
        analytic = analytic,
        initialState = State(
            selectedStore = userUseCase.getShop(),
            storeChanged = { store: Shop -> userUseCase.saveShop(store) },
            fetchStoresStatus = null
        )
    )

    enum class Effect {
        EXIT
    }

    data class State(
        val selectedStore: Shop?,
        val storeChanged: (Shop) -> Unit,
        val fetchStoresStatus: Result<List<ShopsCity>>?
    )

    /**
     * Holds only the latest search so that a new query can drop results still pending from the
     * previous one.
     */
    private var searchDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    /**
     * The unfiltered cities from the last successful fetch; a failed fetch leaves the previous
     * contents in place.
     */
    private val cities: MutableList<ShopsCity> = mutableListOf()

    /**
     * Keeps a city whole when its name matches; otherwise keeps a copy with only its matching
     * stores, and drops the city when no store matches.
     */
    private fun filterCities(cities: List<ShopsCity>, query: String): List<ShopsCity> {
        return cities
            .mapNotNull { city ->
                when {
                    city.name.matchesQuery(query = query) -> city
                    else -> {
                        city.stores
                            .filter {
                                val (nameUkr: String, nameEng: String) = splitStoreName(it)

                                nameUkr.matchesQuery(query = query) ||
                                        nameEng.matchesQuery(query = query)
                            }
                            .toList()
                            .ifEmpty { null }
                            ?.let { city.copy(stores = it) }
                    }
                }
            }
    }

    /**
     * Sets only the status to loading, so the selected store and the save callback carry over
     * unchanged.
     */
    private object LoadingStateReducer : (State) -> State {
        override fun invoke(oldState: State): State = oldState.copy(
            fetchStoresStatus = Result.loading()
        )
    }


    fun fetchShops() {
        val disposable = authUseCase.getShopsCities()
            .subscribeOn(scheduler.io2())
            .observeOn(scheduler.mainThread2())
            .doOnSubscribe {
                // Runs at subscription time, so the loading state is published before the request
                // result arrives.
                updateState(LoadingStateReducer)
            }
            .subscribe(
                { response ->
                    cities.clear()
                    cities.addAll(response.cities)
                    updateState { oldState ->
                        oldState.copy(
                            fetchStoresStatus = Result.success(response.cities)
                        )
                    }
                },
                { error ->
                    updateState { oldState ->
                        oldState.copy(
                            fetchStoresStatus = Result.failure(error)
                        )
                    }
                    Logger.error(error)
                }
            )

        disposable.addTo(disposables)
    }

    fun search(query: CharSequence?) {
        searchDisposable?.dispose()

        // A null query shows the full list, but an empty or blank one is still filtered: after
        // trimming it is "", startsWith("") is true, and every city matches.
        val trimmedSearchQuery: String? = query?.trim()?.toString()

        if (trimmedSearchQuery != null) {
            // Copies the list so that a fetch clearing and refilling cities cannot change it while
            // the filter runs on another thread.
            val citiesSnapshot: List<ShopsCity> = cities.toList()
            searchDisposable =
                Single
                    .fromCallable { filterCities(cities = citiesSnapshot, query = trimmedSearchQuery) }
                    .subscribeOn(scheduler.computation2())
                    .observeOn(scheduler.mainThread2())
                    .subscribe(
                        { filteredCities ->
                            updateState { oldState ->
                                oldState.copy(
                                    fetchStoresStatus = Result.success(filteredCities)
                                )
                            }
                        },
                        { error ->
                            updateState { oldState ->
                                oldState.copy(
                                    fetchStoresStatus = Result.failure(error)
                                )
                            }
                        }
                    )
        } else {
            updateState { oldState ->
                oldState.copy(
                    fetchStoresStatus = Result.success(cities)
                )
            }
        }
    }

    fun selectStore(store: Shop) {
        // When there is no state, the save is skipped, but analytics and the exit event still go
        // out.
        getState()?.storeChanged?.invoke(store)
        analytic.setShopId(store.id)
        emitExit()
    }

    override fun onCleared() {
        super.onCleared()
        searchDisposable?.dispose()
        disposables.dispose()
    }

    /**
     * Carries Effect values to the view through getEvents.
     */
    private val events: SingleEventLiveData<Effect> = SingleEventLiveData()

    fun getEvents(): SingleEventLiveData<Effect> = events

    fun emitExit() {
        events.value = Effect.EXIT
    }


    //Utils
    /**
     * @param query - Query to search
     * @param ratio - the percentage of letters in a line that should be contained in the text.
     */
    private fun String.matchesQuery(query: String, ratio: Float = 0.7f): Boolean {
        // Orders the pair so the longer string is checked against the shorter; for query "Kyivska"
        // and name "Kyiv", the prefix check matches.
        val matchesQueryWithLengthCheck: Pair<String, String> =
            if (length >= query.length)
                this to query
            else
                query to this

        val (longWord: String, shortWord) = matchesQueryWithLengthCheck

        // Matches on equality, on a prefix, or on enough shared characters, all ignoring case.
        return longWord.equals(other = shortWord, ignoreCase = true) ||
                longWord.startsWith(prefix = shortWord, ignoreCase = true) ||
                longWord.containsChars(chars = shortWord, ratio = ratio, ignoreCase = true)

    }

    /**
     * Counts the characters of [chars] found in this string; matches when that count divided by
     * this string's length reaches [ratio] and this string is not shorter than [chars].
     */
    private fun String.containsChars(chars: CharSequence, ratio: Float, ignoreCase: Boolean): Boolean {
        var matched = 0
        // Each character of chars counts separately, including repeats; for this "lviv" and chars
        // "lvov", l, v and v are found but o is not.
        for (char in chars) {
            if (contains(char, ignoreCase = ignoreCase)) {
                matched++
            }
        }
        // In that example 3 / 4 = 0.75, which reaches the default 0.7, so it matches; the caller's
        // ordering means the length clause holds for calls from matchesQuery.
        return matched.toFloat() / length >= ratio && length >= chars.length
    }

    private fun splitStoreName(store: Shop): Pair<String, String> {
        // For "Київ (Kyiv)" this gives "Київ " with its trailing space kept; without a '(' both
        // parts are the whole name, because substringAfter returns the whole string when the
        // delimiter is missing.
        val nameUkr = store.name.substringBefore('(')
        val nameEng = store.name.substringAfter('(').substringBefore(')')
        return nameUkr to nameEng
    }
}

/*
 * Turns typed search text into LiveData results for areas, cities, streets and departments. Each
 * submit method pushes into its own PublishSubject; the init pipelines normalise the text, drop
 * repeats and call a private search method, which publishes loading, then success or failure, on
 * the matching LiveData. All four searches share one disposable container that each search clears
 * first, so starting any search cancels the one still running. Areas are fetched once and then
 * served from an in-memory cache.
 */
package app.areasearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.ErrorLogger as Logger
import app.paging.Schedulers
import app.ui.state.Result
import app.usecase.AddressUseCase as AddressesUseCase
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.network.Area
import ua.lanlefen.domain.models.network.AreaCity
import ua.lanlefen.domain.models.network.Department
import ua.lanlefen.domain.models.network.Street
import javax.inject.Inject

class AddressSearchViewModel @Inject constructor(
    private val addressesUseCase: AddressesUseCase,
    private val scheduler: Schedulers
) : ViewModel() {

    /**
     * Holds the non-blank areas from the first completed fetch; it is null until then, and
     * loadAreas serves it instead of fetching again.
     */
    private var areasCache: List<Area>? = null

    /**
     * The four subject pipelines from init stay in searchSubscriptions until onCleared, while
     * searchDisposables holds only the search in flight.
     */
    private val searchSubscriptions = CompositeDisposable()
    private val searchDisposables = CompositeDisposable()

    private val searchAreasSubject = PublishSubject.create<String>()
    private val searchCitiesSubject = PublishSubject.create<Pair<String, AreaId>>()
    private val searchStreetsSubject = PublishSubject.create<Pair<String, AreaCityId>>()
    private val searchDepartmentsSubject = PublishSubject.create<Pair<String, List<Department>>>()

    private val areasResult = MutableLiveData<Result<List<Area>>>()
    private val citiesResult = MutableLiveData<Result<List<AreaCity>>>()
    private val streetsResult = MutableLiveData<Result<List<Street>>>()
    private val departmentsResult = MutableLiveData<Result<List<Department>>>()

    init {
        // A query under three characters becomes "", and distinctUntilChanged drops repeats, so
        // typing "a" then "ab" loads the full area list once; "" is passed on as null.
        searchAreasSubject
            .map(NormalizeQuery)
            .distinctUntilChanged()
            .subscribe { query -> searchAreas(query.takeIf(String::isNotEmpty)) }
            .addTo(searchSubscriptions)

        // The whole (query, areaId) pair is compared, so the same text with a different area still
        // searches again, while a short query travels on as null.
        searchCitiesSubject
            .map(AreaQueryNormalizer)
            .distinctUntilChanged()
            .subscribe { (query, areaId) -> searchCities(query, areaId) }
            .addTo(searchSubscriptions)

        // Street searches need a real query, so a pair whose query was cut to null is dropped and
        // streetsResult keeps its last value.
        searchStreetsSubject
            .map(AreaCityQueryNormalizer)
            .distinctUntilChanged()
            .subscribe { (query, cityId) ->
                if (query != null) {
                    searchStreets(query, cityId)
                }
            }
            .addTo(searchSubscriptions)

        searchDepartmentsSubject
            .map(DepartmentQueryNormalizer)
            .distinctUntilChanged()
            .subscribe { (query, departments) -> searchDepartments(query, departments) }
            .addTo(searchSubscriptions)
    }

    fun submitQuery(query: String) {
        searchAreasSubject.onNext(query)
    }

    fun submitAreaQuery(query: String, areaId: AreaId) {
        searchCitiesSubject.onNext(query to areaId)
    }

    fun submitDepartmentQuery(query: String, departments: List<Department>) {
        searchDepartmentsSubject.onNext(query to departments)
    }

    fun submitCityQuery(query: String, cityId: AreaCityId) {
        searchStreetsSubject.onNext(query to cityId)
    }

    override fun onCleared() {
        super.onCleared()
        searchSubscriptions.dispose()
        searchDisposables.dispose()
    }

    fun getAreas(): LiveData<Result<List<Area>>> {
        return areasResult
    }

    fun getCities(): LiveData<Result<List<AreaCity>>> {
        return citiesResult
    }

    fun getDepartments(): LiveData<Result<List<Department>>> {
        return departmentsResult
    }

    fun getStreets(): LiveData<Result<List<Street>>> {
        return streetsResult
    }

    private fun searchAreas(query: String?) {
        // Disposes whatever search is in flight, of any kind, so a slow earlier response cannot
        // overwrite a newer result.
        searchDisposables.clear()
        // With a query, only areas whose name equals it ignoring case are kept, so "north" keeps
        // "North" but "nor" gives an empty list; null returns the whole list.
        val loadAreas = query
            ?.let { areaName ->
                loadAreas()
                    .flatMapObservable(AreaListFlatten)
                    .filter(AreaNameFilter(areaName))
                    .toList()
            } ?: loadAreas()

        loadAreas
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .doOnSubscribe { areasResult.value = Result.loading() }
            .subscribe(
                { result -> areasResult.value = Result.success(result) },
                { throwable -> areasResult.value = Result.failure(throwable) }
            )
            .addTo(searchDisposables)
    }

    private fun searchCities(query: String?, areaId: AreaId) {
        searchDisposables.clear()
        // A null query goes straight to the use case; the returned cities are kept only if both
        // their district and name are non-blank.
        addressesUseCase.searchCities(areaId, query, 10)
            .map(AreaCitiesExtractor)
            .flatMapObservable(AreaCityFlatten)
            .filter(AreaCityValidFilter)
            .toList()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .doOnSubscribe { citiesResult.value = Result.loading() }
            .subscribe(
                { result -> citiesResult.value = Result.success(result) },
                { throwable -> citiesResult.value = Result.failure(throwable) }
            )
            .addTo(searchDisposables)
    }

    private fun searchDepartments(query: String?, data: List<Department>) {
        searchDisposables.clear()
        // Nothing is loaded here: the caller's list is returned as is, or narrowed to exact
        // case-insensitive name matches.
        val loadDepartments = query
            ?.let {
                Single.just(data)
                    .flatMapObservable(DepartmentsToStream)
                    .filter(DepartmentNameFilter(it))
                    .toList()
            } ?: Single.just(data)

        loadDepartments
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .doOnSubscribe { departmentsResult.value = Result.loading() }
            .subscribe(
                { departmentsResult.value = Result.success(it) },
                {
                    departmentsResult.value = Result.failure(it)
                    // Department failures are the only ones also sent to the error logger.
                    Logger.logError(it)
                }
            )
            .addTo(searchDisposables)
    }

    private fun searchStreets(query: String, cityId: AreaCityId) {
        searchDisposables.clear()
        addressesUseCase.searchStreets(cityId, query, 10)
            .map(StreetsExtractor)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .doOnSubscribe { streetsResult.value = Result.loading() }
            .subscribe(
                { streetsResult.value = Result.success(it) },
                { streetsResult.value = Result.failure(it) }
            )
            .addTo(searchDisposables)
    }

    // Uses the cached areas when present, otherwise loads them and fills the cache.
    private fun loadAreas(): Single<List<Area>> {
        // Concat subscribes to the fetch only after the cache source completes, and fromCallable
        // returning null completes empty, so a fetch runs only while areasCache is null. An empty
        // fetched list is cached too and is not fetched again.
        return Maybe.concat(
            Maybe.fromCallable<List<Area>> { areasCache },
            addressesUseCase.getAreas()
                .flatMapObservable(AreasFlatten)
                .filter(NonBlankAreaFilter)
                .toList()
                .doOnSuccess { areas -> areasCache = areas }
                .toMaybe()
        )
            .firstOrError()
    }
}

/*
 * Keeps the search screen's state: the current query, whether it is too short to search, the saved
 * search history and the status of the product search. History arrives from the user use case and
 * replaces the stored list on each emission. search cancels any earlier request and searches
 * products only for queries of at least MIN_CHAR_LENGTH characters. The result moves searchStatus
 * through loading, success or error. One-shot error messages and UI events go out through
 * single-event LiveData, and posted events are also reported to analytics.
 */
package app.di.cart

import androidx.lifecycle.LiveData
import app.repository3.UserUseCase
import app.analytics.AnalyticsTracker
import app.ui.state.StateViewModel as BaseViewModel
import app.ui.state.Result as Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import livedata.SingleEventLiveData
import logging.ErrorLogger as Logger
import data.product.ProductApi
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.SearchCategory
import ua.lanlefen.domain.models.network.SearchResult
import javax.inject.Inject

class SearchViewModel(
  private val productUseCase: ProductApi,
  private val userUseCase: UserUseCase,
  private val schedulers: SchedulerProvider,
  private val analytic: AnalyticsTracker,
  initialState: State
): BaseViewModel<SearchViewModel.State>(schedulers,initialState)  {

  /**
   * The injected constructor starts with no query, marked short, empty history and no status, so
   * nothing shows until the first search.
   */
  @Inject constructor(
    productUseCase: ProductApi,
    userUseCase: UserUseCase,
    schedulers: SchedulerProvider,
    analytic: AnalyticsTracker,
  ) : this(
    productUseCase,
    userUseCase,
    schedulers,
    analytic,
    State(
      query = null,
      isQueryTextShort = true,
      listSearchHistory = emptyList(),
      searchStatus = null,
    )
  )


  private val disposables = CompositeDisposable()
  /**
   * Holds only the latest search, so a new query can dispose the request still running.
   */
  private var searchJob: Disposable? = null
  private val _errorMessages = SingleEventLiveData<Int>()
  private val _events = SingleEventLiveData<SearchEvent>()

  val errorMessages: LiveData<Int>
    get() = _errorMessages

  init {
    // Each history emission replaces listSearchHistory whole; requireNotNull throws if no state
    // exists yet.
    addSource(userUseCase.getSearchHistory(),) { data, state ->
      requireNotNull(state).copy(listSearchHistory = data)
    }
  }

  fun addQueryToSearchHistory(query: String?, showLoading: Boolean = false) {
    // Null or blank input is ignored; otherwise the text is trimmed, so "  milk " is saved as
    // "milk".
    if(query.isNullOrBlank()) return
    if(showLoading) {
      analytic.track(AnalyticsTracker.TitledScreen.SearchLoading())
    }
    userUseCase
      .saveSearchQuery(query.trim())
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.main())
      .doOnError {
        // A failed save is only logged; the state is not changed.
        Logger.log(it, "Не удалось добавить элемент в историю поиска")
      }
      .subscribe()
      .addTo(disposables)
  }

  data class State(
    val query: String?,  // текущий поисковый запрос
    val isQueryTextShort: Boolean, // короткий ли запрос или нет
    val listSearchHistory: List<String>,

    val searchStatus: Resource<SearchResult>?,
  )

  val events: LiveData<SearchEvent>
    get() = _events

  sealed class SearchEvent {
    object CloseSearch: SearchEvent()
    object OpenSearch: SearchEvent()
    object OpenScanner: SearchEvent()

    data class SearchResultByQuery(
      val query: String,
      val categories: List<SearchCategory>
    ): SearchEvent()
    data class SearchResultByCatedory(
      val category: SearchCategory,
    ): SearchEvent()

    data class ProductDetail(
      val id: String,
    ): SearchEvent()
  }

  /**
   * Analytics is tracked before posting; postValue allows calls from any thread.
   */
  fun postEvent(to: SearchEvent) {
    trackEvent(to)
    _events.postValue(to)
  }

  fun search(query: String) {
    searchJob?.dispose()
    // For example, "ab" (length 2) counts as short: only the query fields update, no request
    // starts and the old searchStatus remains, while "abc" requests up to 10 products.
    val isQueryTextShort = query.length < MIN_CHAR_LENGTH
    setState { state -> state.copy(query = query, isQueryTextShort = isQueryTextShort) }

    if(!isQueryTextShort) {
      productUseCase
        .search(query, LIMIT_SEARCH_PRODUCTS)
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.main())
        .doOnSubscribe { setState { state -> state.copy(searchStatus = Resource.loading()) } }
        .subscribe(
          { result -> setState { state -> state.copy(searchStatus = Resource.success(result)) } },
          {
            // On failure, the state holds the error, a generic message id is posted once and the
            // error is logged.
            setState { state -> state.copy(searchStatus = Resource.error(it)) }
            _errorMessages.postValue(R.string.backend_default_error)
            Logger.log(it)
          }
        )
        .addTo(disposables)
        .also {
          // This disposable also stays in disposables, so clearing the model cancels it too.
          searchJob = it
        }
    }
  }

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
    searchJob?.dispose()
  }

  fun clearQuery() {
    // Only the query fields reset; searchStatus keeps its last value.
    setState { state -> state.copy(query = null, isQueryTextShort = true) }
  }

  private fun trackEvent(event: SearchEvent) {
    // Only ProductDetail and SearchResultByQuery map to analytics screens; every other event
    // tracks nothing.
    val analyticEvent = when(event) {
      is SearchEvent.ProductDetail -> AnalyticsTracker.TitledScreen.ProductDetails()
      is SearchEvent.SearchResultByQuery -> AnalyticsTracker.TitledScreen.SearchResults()
      else -> null
    }
    analyticEvent?.let { analytic.track(it) }
  }

  companion object {
    private const val MIN_CHAR_LENGTH = 3
    private const val LIMIT_SEARCH_PRODUCTS = 10
  }

}

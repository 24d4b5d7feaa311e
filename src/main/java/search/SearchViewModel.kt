/*
 * Drives a product search screen: a seven-character query looks up a product by id, and the
 * product found can be added to the active basket. All screen data sits in one immutable State.
 * Every change is sent through dispatch as a reducer function, folded by scan in the init block
 * and published to stateLiveData on the main scheduler. The active basket's item ids are copied
 * into that State so a found product can be flagged as already present. Views subscribe through
 * observeState, while navigation and add-to-basket failures go out as separate one-off LiveData
 * streams.
 */
package search

import io.reactivex.subjects.UnicastSubject
import timber.log.Timber
import app.analytics.AnalyticsTracker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import api.error.toItemLimitationCode
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import livedata.SingleEventLiveData
import data.product.ProductApi
import app.ui.state.Result as Resource
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.network.Product
import javax.inject.Inject

class SearchViewModel(
        private val schedulers: SchedulerProvider,
        private val productUseCase: ProductApi,
        private val basketUseCase: BasketRepository,
        private val analytic: AnalyticsTracker,
        initialState : State
) : ViewModel() {

    /**
     * Starts with no search or add result, no basket ids and the already-in-basket flag cleared.
     */
    @Inject constructor(
            schedulers: SchedulerProvider,
            productUseCase: ProductApi,
            basketUseCase: BasketRepository,
            analytic: AnalyticsTracker
    ) : this(schedulers, productUseCase, basketUseCase, analytic, State(null, null, emptyList(), false))

    /**
     * Kept outside disposables so that a new search can cancel only the previous lookup.
     */
    private var searchDisposable: Disposable? = null

    private val disposables = CompositeDisposable()
    /**
     * Queue of reducers; a UnicastSubject accepts one subscriber, which is the scan in init.
     */
    private val operations = UnicastSubject.create<((State) -> State)>()
    private val stateLiveData = MediatorLiveData<State>()
    /**
     * On an add failure this carries the item-limitation code, or else the default error string
     * resource id.
     */
    private val basketCount = SingleEventLiveData<Int>()
    private val navigationEvent = SingleEventLiveData<NavTarget>()

    fun getNavigationEvent(): LiveData<NavTarget> = navigationEvent

    fun getBasketCount(): LiveData<Int> = basketCount

    enum class NavTarget {
        EXIT
    }

    data class State(
            val searchResult : Resource<Product>?,
            val addToBasketResult : Resource<Unit>?,
            val existingProductIds : List<String>,
            val productAlreadyInBasket : Boolean
    )

    init {
        /**
         * scan applies each queued reducer to the latest state. distinctUntilChanged drops results
         * equal to the previous State, so renderers don't rerun for no-op updates.
         */
        operations.scan(initialState) { state, operation -> operation.invoke(state)}
                .distinctUntilChanged()
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.main())
                .subscribe(
                        { stateLiveData.value = it },
                        { e -> Timber.wtf(e) }
                )
                .addTo(disposables)
        /**
         * Sets the seed synchronously, because the first emission from scan reaches the main
         * scheduler only later.
         */
        stateLiveData.value = initialState

        val basket = basketUseCase.getActiveBasketLive()
        /**
         * The basket source feeds in only while stateLiveData has an active observer, which
         * observeState provides. A null basket gives an empty id list.
         */
        stateLiveData.addSource(basket) {
            val currentIds = it?.items.orEmpty().map(BasketItemCacheEntity::itemId)
            dispatch { state ->
                state.copy(existingProductIds = currentIds)
            }
        }
        stateLiveData.value = initialState
    }

    fun addProductToBasket(productId : String) {
        basketUseCase.addItemToActiveBasket(productId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe {
                    analytic.track(AnalyticsTracker.TitledScreen.AddToBasket())
                    // The loading state and the analytics event happen on subscribe, before the
                    // request completes.
                    dispatch { state -> state.copy (addToBasketResult = Resource.loading()) }
                }
                .subscribe(
                        {
                            dispatch { state -> state.copy (addToBasketResult = Resource.success(Unit)) }
                            // A successful add leaves the screen through a single EXIT event.
                            navigate(NavTarget.EXIT)
                        },
                        { e ->
                            dispatch { state -> state.copy (addToBasketResult = Resource.error(e)) }
                            Timber.e(e)
                            basketCount.value = e.toItemLimitationCode()
                                ?: R.string.backend_default_error
                        }
                ).addTo(disposables)
    }

    fun navigate(to : NavTarget) {
        navigationEvent.value = to
    }

    fun onQueryChanged(query : CharSequence) {
        // Only queries of exactly seven characters search. "1234567" runs a lookup, while "123456"
        // or "12345678" is ignored.
        query.toString().takeIf { it.length == 7 }?.let(this@SearchViewModel::searchProduct)
    }

    /**
     * Adds [renderer] on the main thread when state is changed
     * Use [transform] for easy state interpretation
     */
    fun <ViewState : Any> observeState(
            lifecycleOwner: LifecycleOwner,
            renderer: (ViewState) -> Unit,
            transform: (State) -> ViewState
    ) {
        val liveViewState = MediatorLiveData<ViewState>()
        val renderSubject = UnicastSubject.create<State>()
        renderSubject
                .map { transform(it) }
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.main())
                .subscribe(
                        { viewState -> liveViewState.value = viewState },
                        { e -> Timber.d(e) }
                )
                .addTo(disposables)
        // Each state value is routed through renderSubject so that transform runs on the
        // computation scheduler, and the view state is then set on main.
        liveViewState.addSource(stateLiveData) { renderSubject.onNext(it) }
        liveViewState.observe(lifecycleOwner, renderer)
    }

    override fun onCleared() {
        super.onCleared()
        searchDisposable?.dispose()
        disposables.dispose()
    }

    private fun searchProduct(productId: String) {
        // Cancelling the previous lookup keeps a slower earlier response from overwriting the
        // newer result.
        searchDisposable?.dispose()
        // productAlreadyInBasket is checked against the basket ids held in state when the success
        // reducer runs, not when the search started.
        searchDisposable = productUseCase.searchProductById(productId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe {
                    dispatch { state -> state.copy(searchResult = Resource.loading()) }
                }
                .subscribe(
                        { product ->
                            dispatch { state ->
                                state.copy(
                                        searchResult = Resource.success(product),
                                        productAlreadyInBasket = state.existingProductIds.contains(product.id)
                                )
                            }
                        },
                        { e ->
                            dispatch { state -> state.copy(searchResult = Resource.error(e)) }
                            Timber.e(e)
                        }
                )
    }

    /**
     * Queues [action] to be applied to the current state of this viewModel.
     * The resulting state reaches the state LiveData asynchronously on the main scheduler.
     */
    private fun dispatch(action : (State) -> State) {
        operations.onNext(action)
    }
}

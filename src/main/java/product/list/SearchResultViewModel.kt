/*
 * Each applyFilters call stores the filters, publishes the chosen category and replaces the
 * PagedListing from productApi.searchProducts. items, itemsState and progressState switchMap to
 * the new listing, so observers follow the latest search without subscribing again. setQuery,
 * setCategory and loadInitial build on the current filters, or on empty ones before the first
 * search. Basket and comparison calls go through track, which publishes loading, then either
 * updates productStates, emits a ProductUpdate and publishes success, or publishes the failure.
 */
package product.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import app.basket2.BasketRepository
import app.paging.PagedListing
import app.paging.Result
import app.paging.Schedulers
import app.product.ProductUpdate
import app.usecase.ComparisonUseCase
import data.product.ProductApi
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import livedata.SingleEventLiveData
import ua.lanlefen.digitalassistant.domain.model.ui.FiltersParam
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.SearchCategory

/**
 * Search results of SearchResultFragment: each new set of filters starts a new paged search.
 * Basket and comparison outcomes are Triples of result, product id and whether it was a removal.
 */
class SearchResultViewModel @Inject constructor(
    private val productApi: ProductApi,
    private val basketRepository: BasketRepository,
    private val comparisonUseCase: ComparisonUseCase,
    private val schedulers: Schedulers
) : ViewModel() {

    /** Ids of the products that this screen put in the basket or the comparison. */
    class ProductStates {
        /**
         * Changed only in a call's success handler, on the main-thread scheduler, so a failed
         * toggle leaves both sets as they were.
         */
        val inBasket = mutableSetOf<String>()
        val inComparison = mutableSetOf<String>()
    }

    private val disposables = CompositeDisposable()
    private val listing = MutableLiveData<PagedListing<Product>>()
    private val categoriesData = MutableLiveData<List<SearchCategory>>()
    private val basketStatusData = SingleEventLiveData<Triple<Result<Nothing?>, String, Boolean>>()
    private val comparisonStatusData = SingleEventLiveData<Triple<Result<Nothing?>, String, Boolean>>()
    private val productUpdatesData = SingleEventLiveData<ProductUpdate>()

    val productStates = ProductStates()
    /**
     * The screen can read the filters, which change only through applyFilters.
     */
    var filters: FiltersParam? = null
        private set

    val categories: LiveData<List<SearchCategory>> get() = categoriesData
    val items: LiveData<PagedList<Product>> = listing.switchMap { it.getPagedLiveData() }
    val itemsState: LiveData<Result<List<Product>>> = listing.switchMap { it.getInitialRequestLiveData() }
    val progressState: LiveData<Result<List<Product>>> = listing.switchMap { it.getRangeRequestLiveData() }
    val productUpdates: LiveData<ProductUpdate> get() = productUpdatesData
    val basketStatus: LiveData<Triple<Result<Nothing?>, String, Boolean>> get() = basketStatusData
    val comparisonStatus: LiveData<Triple<Result<Nothing?>, String, Boolean>> get() = comparisonStatusData

    fun setQuery(query: String) = applyFilters(currentFilters().copy(query = query))

    /**
     * A category keeps the query and the other filters; forMarkdown sets all three markdown flags,
     * and otherwise markdown goes back to null.
     */
    fun setCategory(category: SearchCategory, forMarkdown: Boolean) = applyFilters(
        currentFilters().copy(
            category = FiltersParam.Category(category.id, category.name),
            markdown = if (forMarkdown) FiltersParam.Markdown(true, true, true) else null
        )
    )

    /** The start screen's list: the crush-price goods. */
    fun loadInitial() = applyFilters(currentFilters().copy(isCrush = true))

    fun applyFilters(params: FiltersParam) {
        filters = params
        // At most one category is shown: the selected one, with a null third argument, or none.
        categoriesData.value = params.category?.let { listOf(SearchCategory(it.id, it.name, null)) } ?: emptyList()
        // A new listing is built on every call, even for unchanged filters, and all three
        // switchMaps move over to it.
        listing.value = productApi.searchProducts(
            params.query,
            params.category?.id,
            params.price?.selectedPriceRange,
            params.specifications,
            params.markdown?.toApi(),
            params.isCrush
        )
    }

    fun addToBasket(id: String) =
        track(basketRepository.addItemToActiveBasket(id), basketStatusData, id, false) { productStates.inBasket += id }

    /**
     * The quantity goes to the repository as given; true marks the outcome Triple as a removal.
     */
    fun removeFromBasket(id: String, quantity: Int) =
        track(basketRepository.removeItemFromActiveBasket(id, quantity), basketStatusData, id, true) { productStates.inBasket -= id }

    fun addToComparison(product: Product) =
        track(comparisonUseCase.addProduct(product), comparisonStatusData, product.id, false) { productStates.inComparison += product.id }

    fun removeFromComparison(product: Product) =
        track(comparisonUseCase.removeProduct(product), comparisonStatusData, product.id, true) { productStates.inComparison -= product.id }

    /**
     * Before the first search every filter is null and isCrush is false.
     */
    private fun currentFilters() = filters ?: FiltersParam(null, null, null, null, null, false)

    private fun track(
        action: Completable,
        status: SingleEventLiveData<Triple<Result<Nothing?>, String, Boolean>>,
        id: String,
        isRemoval: Boolean,
        onDone: () -> Unit
    ) {
        // Loading is published at once, before the action is subscribed.
        status.value = Triple(Result.loading(), id, isRemoval)
        action.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({
                // On success the set changes first, then the product update goes out, then
                // success, so an observer of either event already sees the new ids.
                onDone()
                productUpdatesData.value = ProductUpdate(id)
                status.value = Triple(Result.success(null), id, isRemoval)
            }, { status.value = Triple(Result.failure(it), id, isRemoval) })
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposing cancels pending basket and comparison calls, whose outcomes are then never
        // published.
        disposables.dispose()
    }
}

/*
 * Holds the state of a product filter screen and refetches filter data whenever a selection
 * changes. Each public setter builds a new State copy inside updateState and, except for group
 * expansion, hands that copy to fetchFilters. fetchFilters cancels any pending request, calls
 * filterProducts with the query, category, availability, selected price range and specifications,
 * and writes the response or error back into the state. fetchInProgress is raised when the request
 * is subscribed and lowered on either outcome. Close and apply effects are tracked in analytics
 * before being published through effects, and restoreFilters seeds the state from previously
 * applied params.
 */
package filters

import androidx.lifecycle.LiveData
import app.repository3.UserUseCase
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.TitledScreen
import app.ui.extensions.nonEmptyOrNull
import io.reactivex.disposables.Disposable
import livedata.SingleEventLiveData
import app.ui.state.StateViewModel as BaseViewModel
import app.ui.state.Result as Resource
import app.paging.Schedulers as SchedulerProvider
import data.product.ProductApi
import ua.lanlefen.digitalassistant.domain.model.ui.FiltersParam
import ua.lanlefen.digitalassistant.domain.model.ui.FiltersParam.Category
import ua.lanlefen.digitalassistant.domain.model.ui.FiltersParam.Markdown
import ua.lanlefen.digitalassistant.domain.model.ui.FiltersParam.Price
import ua.lanlefen.domain.models.AvailabilityType
import ua.lanlefen.domain.models.network.ProductFilterPriceRange
import ua.lanlefen.domain.models.network.ProductFilterResponse
import ua.lanlefen.domain.models.network.ProductFilterSpecificationFilterRequest
import ua.lanlefen.domain.models.network.SearchCategory
import javax.inject.Inject

class FiltersViewModel(
    private val productUseCase: ProductApi,
    private val userUseCase: UserUseCase,
    private val schedulers: SchedulerProvider,
    private val analytic: AnalyticsTracker,
    initialState: FiltersViewModel.State
) : BaseViewModel<FiltersViewModel.State>(schedulers, initialState) {

    /**
     * Only availability comes from stored user data here; every other field starts null or empty,
     * with no fetch running and isCrush false.
     */
    @Inject constructor(
        productUseCase: ProductApi,
        userUseCase: UserUseCase,
        schedulers: SchedulerProvider,
        analytic: AnalyticsTracker
    ) : this(
        productUseCase,
        userUseCase,
        schedulers,
        analytic,
        State(
            null,
            null,
            null,
            null,
            userUseCase.getAvailability(),
            null,
            null,
            setOf(),
            false,
            null,
            false
        )
    )

    companion object {}

    /**
     * A null price means no range is known yet, and filters stays null until the first response or
     * error arrives.
     */
    data class State(
        val query: String?,
        val selectedCategory: Category?,
        val price: Price?,
        val availableCategories: List<SearchCategory>?,
        val availability: AvailabilityType,
        val filters: Resource<ProductFilterResponse>?,
        val selectedSpecifications: List<ProductFilterSpecificationFilterRequest>?,
        val expandedGroupsIds: Set<String>,
        val fetchInProgress: Boolean,
        val markdown: Markdown?,
        val isCrush: Boolean
    )

    sealed class Effect {
        object Close : Effect()
        data class ExitWithResult(val params: FiltersParam) : Effect()
    }

    private var query: String? = null
    private var searchSubscription: Disposable? = null
    private val effectsEvent = SingleEventLiveData<Effect>()
    private val errorsEvent = SingleEventLiveData<Throwable>()
    val effects: LiveData<Effect> get() = effectsEvent
    val errors: LiveData<Throwable> get() = errorsEvent

    override fun onCleared() {
        searchSubscription?.dispose()
        super.onCleared()
    }


    /**
     * The previous subscription is disposed first, so a late response for an older selection
     * cannot overwrite the state of a newer one.
     */
    private fun fetchFilters(state: State) {
        searchSubscription?.dispose()
        val price = state.price
        searchSubscription = productUseCase.filterProducts(
            searchString = state.query,
            categoryId = state.selectedCategory?.id,
            availability = state.availability,
            price = price?.selectedPriceRange,
            specifications = state.selectedSpecifications
        )
            .doOnSubscribe {
                updateState {
                    it.copy(
                        fetchInProgress = true
                    )
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ data ->
                val categoryPriceRange = price?.categoryPriceRange ?: data.price
                // The category range from the state passed in wins over the response's data.price.
                // After selectCategory, Price(null, null) makes data.price the new bounds; after
                // setPriceRange, the earlier bounds are kept. If the current price is null, a new
                // Price is created with no selected range.
                updateState {
                    it.copy(
                        price = it.price?.copy(categoryPriceRange = categoryPriceRange)
                            ?: Price(categoryPriceRange, null),
                        filters = Resource.success(data),
                        fetchInProgress = false
                    )
                }
            }, {
                // On error the previous price is left as it was; only filters and the progress
                // flag change.
                updateState { prev ->
                    prev.copy(
                        filters = Resource.error(it),
                        fetchInProgress = false
                    )
                }
            })
    }

    /**
     * Each effect type maps to exactly one analytics event.
     */
    private fun trackEffect(effect: Effect) {
        when (effect) {
            Effect.Close -> analytic.track(TitledScreen.CloseFilters())
            is Effect.ExitWithResult -> analytic.track(TitledScreen.ApplyFilters())
        }
    }

    /**
     * The analytics event is recorded before the effect is published.
     */
    fun postEffect(effect: Effect) {
        trackEffect(effect)
        effectsEvent.value = effect
    }

    fun setAvailability(availability: AvailabilityType) {
        // Persisting through userUseCase means the injected constructor reads this value back as
        // the initial availability next time.
        userUseCase.setAvailability(availability)
        updateState {
            it.copy(availability = availability).also { state -> fetchFilters(state) }
        }
    }

    /**
     * Price(null, null) lets the fetch take the new category's bounds from the response.
     * Specifications and expanded groups are dropped because they were chosen from the previous
     * category's filters.
     */
    fun selectCategory(id: String, name: String) = updateState {
        it.copy(
            selectedCategory = Category(id, name),
            price = Price(null, null),
            selectedSpecifications = null,
            expandedGroupsIds = emptySet()
        ).also { state -> fetchFilters(state) }
    }

    fun clearFilters() {
        analytic.track(TitledScreen.ClearFilters())
        // Disposing here stops an in-flight response from refilling filters after they are
        // cleared.
        searchSubscription?.dispose()
        updateState { state ->
            val cleared = state.copy(
                price = null,
                availableCategories = null,
                filters = null,
                selectedSpecifications = null,
                expandedGroupsIds = emptySet(),
                fetchInProgress = false
            )
            // Without a category list the filters are refetched; otherwise the category choice is reset
            if (state.availableCategories.isNullOrEmpty()) {
                // If price was null it stays null, and the fetch then creates a Price from
                // data.price. If it existed, both ranges are nulled so the response supplies fresh
                // bounds.
                cleared.copy(price = state.price?.copy(categoryPriceRange = null, selectedPriceRange = null))
                    .also { fetchFilters(it) }
            } else cleared.copy(selectedCategory = null, availableCategories = state.availableCategories)
        }
    }

    fun setMarkdown(markdown: Markdown?) = updateState {
        it.copy(markdown = markdown).also { state -> fetchFilters(state) }
    }
    /**
     * The selected range is applied only when a Price already exists; with a null price the state
     * keeps null and the fetch runs without a range.
     */
    fun setPriceRange(min: Float, max: Float) {
        updateState {
            it.copy(price = it.price?.copy(selectedPriceRange = ProductFilterPriceRange(min, max)))
                .also { state -> fetchFilters(state) }
        }
    }

    fun toggleSpecificationValue(
        specificationId: String,
        value: String,
        selected: Boolean
    ) {
        updateState { state ->
            val currentSelected = state.selectedSpecifications?.toMutableList() ?: mutableListOf()
            // An existing entry for this id is removed from the list so that its updated copy can
            // be appended again at the end.
            val specificationRequest = currentSelected
                .firstOrNull { it.id == specificationId }
                ?.also(currentSelected::remove)
                ?: ProductFilterSpecificationFilterRequest(
                    id = specificationId,
                    values = emptyList()
                )

            // For example, values ["red"] toggled with value "red" and selected false becomes an
            // empty list.
            val updated = specificationRequest.copy(
                values = if (selected) specificationRequest.values + value else specificationRequest.values - value
            )

            // An entry left with no values is not re-added, so the list never holds empty
            // specification requests.
            updated.takeIf { it.values.isNotEmpty() }?.let(currentSelected::add)

            // An empty list is stored as null, matching the null used elsewhere for "no
            // specifications".
            state.copy(
                selectedSpecifications = currentSelected.takeIf { it.isNotEmpty() }
            ).also { fetchFilters(it) }
        }
    }

    /**
     * Expansion only affects display, so no fetch is started.
     */
    fun setGroupExpanded(groupId: String, expanded: Boolean) {
        updateState { state ->
            state.copy(
                expandedGroupsIds = if (expanded) {
                    state.expandedGroupsIds + groupId
                } else {
                    state.expandedGroupsIds - groupId
                }
            )
        }
    }

    /**
     * Price is always rebuilt from params, becoming Price(null, null) when params carry no price.
     * Only the branch with a category starts a fetch.
     */
    fun restoreFilters(params: FiltersParam, availableCategories: List<SearchCategory>) {

        query = params.query

        // Without a category, availableCategories is stored exactly as given, even if it is empty.
        if (params.category == null) {
            updateState {
                it.copy(
                    query = params.query,
                    price = Price(
                        params.price?.categoryPriceRange,
                        params.price?.selectedPriceRange
                    ),
                    availableCategories = availableCategories,
                    selectedSpecifications = params.specifications,
                    markdown = params.markdown,
                    isCrush = params.isCrush
                )
            }
        } else {
            // With a category, the list passes through nonEmptyOrNull and a fetch starts for the
            // restored selection.
            updateState {
                it.copy(
                    query = params.query,
                    selectedCategory = Category(params.category.id, params.category.name),
                    price = Price(
                        params.price?.categoryPriceRange,
                        params.price?.selectedPriceRange
                    ),
                    availableCategories = availableCategories.nonEmptyOrNull(),
                    selectedSpecifications = params.specifications,
                    markdown = params.markdown,
                    isCrush = params.isCrush
                ).also { state -> fetchFilters(state) }
            }
        }
    }

}

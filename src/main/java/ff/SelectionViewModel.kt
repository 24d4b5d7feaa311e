/*
 * Drives a picker that lists brand zones or categories and tracks the user's choice. setMode must
 * be called first: it stores the mode that updateSelection and selectSingleItem branch on, starts
 * the matching repository load and seeds State with preselected items, the single-choice flag and
 * the limit. Loads run on the io scheduler and their results are reduced into State.response on
 * the main thread. A finished choice is posted to selectionSubject, which callers read through
 * observeSelection.
 */
package ff

import logging.ErrorLogger
import androidx.lifecycle.LiveData
import io.reactivex.disposables.Disposable
import ff.selection.SelectionUiState.Mode
import ff.selection.SelectionUiState.Selected
import ff.SelectionViewModel.State.SelectableItem
import livedata.SingleEventLiveData
import app.ui.state.StateViewModel as BaseViewModel
import app.ui.state.Result as Resource
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.domain.models.network.LayoutBrandZone
import ua.lanlefen.domain.models.network.LayoutCategory
import repository.product.ProductRepository

class SelectionViewModel(
        private val useCase: ProductRepository,
        private val schedulers: SchedulerProvider,
        initialState: SelectionViewModel.State
) : BaseViewModel<SelectionViewModel.State>(schedulers, initialState) {

    /**
     * Starts with no response, nothing selected, no query, multiple choice and no selection limit.
     */
    constructor(useCase: ProductRepository, schedulers: SchedulerProvider) :
            this(useCase, schedulers, State(null, emptySet(), null, false, null))

    /**
     * Calling updateSelection or selectSingleItem before setMode throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentMode: Mode
    /**
     * Holds the subscription of the latest load so onCleared can dispose it.
     */
    private var disposable: Disposable? = null
    private val selectionSubject: SingleEventLiveData<Selected?> = SingleEventLiveData()

    fun observeSelection(): LiveData<Selected?> = selectionSubject

    private fun toBrandZoneItem(brandZone: LayoutBrandZone): SelectableItem = SelectableItem.BrandZone(brandZone)
    private fun toCategoryItem(category: LayoutCategory): SelectableItem = SelectableItem.Category(category)

    private fun loadBrandZones(isMultiple: Boolean) {
        // isMultiple is true only for Mode.BrandZone and false for Mode.SingleBrandZone.
        // Subscribing sets a loading response, then either success with the mapped items or an
        // error that is also logged.
        disposable = useCase.getBrandZones(isMultiple)
                .map { brandZones -> brandZones.map(::toBrandZoneItem) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { reduce { copy(response = Resource.loading()) } }
                .subscribe(
                        { brandZones -> reduce { copy(response = Resource.success(brandZones)) } },
                        { error ->
                            reduce { copy(response = Resource.error(error)) }
                            ErrorLogger.log(error)
                        }
                )
    }

    private fun loadCategories() {
        // Same pipeline as loadBrandZones, but for categories.
        disposable = useCase.getLayoutCategories()
                .map { categories -> categories.map(::toCategoryItem) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { reduce { copy(response = Resource.loading()) } }
                .subscribe(
                        { categories -> reduce { copy(response = Resource.success(categories)) } },
                        { error ->
                            reduce { copy(response = Resource.error(error)) }
                            ErrorLogger.log(error)
                        }
                )
    }

    fun setMode(mode: Mode) {
        currentMode = mode
        if (mode is Mode.Category) loadCategories()
        else loadBrandZones(mode is Mode.BrandZone)
        // Preselected items come from the mode itself; SingleBrandZone starts empty. Since the
        // items are data classes, toSet drops duplicates by value.
        val selected = when (mode) {
            is Mode.Category -> mode.categories.map(::toCategoryItem)
            is Mode.BrandZone -> mode.brandZones.map(::toBrandZoneItem)
            else -> emptyList()
        }.toSet()

        // Example: a Category mode holding two categories gives two selected items, multiple
        // choice and a limit of 5.
        reduce {
            copy(selectedItems = selected,
                    isSingleChoice = mode is Mode.SingleBrandZone,
                    maxSelectionCount = if (mode is Mode.Category) 5 else null)
        }
    }

    fun updateSelection(items: Set<SelectableItem>) {
        // Only items whose type matches the mode are kept; others are dropped. SingleBrandZone
        // throws, so callers must use selectSingleItem in that mode.
        val selected = when (currentMode) {
            is Mode.Category -> Selected.Categories(items.filterIsInstance<SelectableItem.Category>()
                    .map(SelectableItem.Category::value))
            is Mode.BrandZone -> Selected.BrandZones(items.filterIsInstance<SelectableItem.BrandZone>()
                    .map(SelectableItem.BrandZone::value))
            is Mode.SingleBrandZone -> throw IllegalStateException("Use single choice for brandZone mode")
        }
        selectionSubject.value = selected
    }

    fun selectSingleItem(item: SelectableItem) {
        if (currentMode is Mode.SingleBrandZone) {
            // An item that is not a BrandZone publishes null instead of a selection.
            val brandZone = (item as? SelectableItem.BrandZone)?.value
            selectionSubject.value = brandZone?.let { Selected.SingleBrandZone(brandZone) }
        } else {
            reduce {
                // Toggles the item. With a limit of 5 and five items selected, adding a sixth
                // gives size 6, so the state stays unchanged, while removing an item is always
                // accepted.
                val selected = selectedItems
                        .run { if (contains(item)) this - item else this + item }
                // Keep the current state when toggling would exceed the selection limit
                if (maxSelectionCount == null || selected.size <= maxSelectionCount) copy(selectedItems = selected)
                else this
            }
        }
    }

    fun setSearchQuery(query: String?) {
        reduce { copy(searchQuery = query) }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops a pending load from reducing into a cleared model.
        disposable?.dispose()
    }

    data class State(
            val response: Resource<List<SelectableItem>>?,
            val selectedItems: Set<SelectableItem>,
            val searchQuery: String?,
            val isSingleChoice: Boolean,
            val maxSelectionCount: Int?
    ) {
        /**
         * id and name are copied from the wrapped model. Equality comes from the data subclasses,
         * so it compares the wrapped value.
         */
        sealed class SelectableItem(val id: String, val name: String) {
            data class BrandZone(val value: LayoutBrandZone) : SelectableItem(value.id, value.name)
            data class Category(val value: LayoutCategory) : SelectableItem(value.id, value.name)
        }

        companion object
    }
}

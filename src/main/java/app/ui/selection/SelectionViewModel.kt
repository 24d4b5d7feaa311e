/*
 * Drives the picker through one LiveData of SelectionData. setMode seeds the checked items,
 * read-only flag and limit, then loads the list on the io scheduler and reports loading, success
 * or error back on the main thread. toggleItem and onSearchQueryChanged rewrite that state through
 * update, while picked results leave through a single-event LiveData exposed as result. setMode
 * must run before toggleItem or removeItems, since both read the lateinit mode.
 */
package app.ui.selection

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import app.paging.Schedulers
import app.ui.state.Result
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import livedata.SingleEventLiveData
import logging.ErrorLogger
import data.product.ProductApi
import ua.lanlefen.domain.models.network.LayoutBrandZone
import ua.lanlefen.domain.models.network.LayoutCategory
import javax.inject.Inject

/**
 * The layout picker's list: loads the categories or brand zones of the picker's mode and keeps the
 * checked ones (at most 5 categories). Apply hands the checked items back; in single choice
 * (BrandZoneMode) a tap hands back the tapped zone.
 */
class SelectionViewModel @Inject constructor(
    private val useCase: ProductApi,
    private val schedulers: Schedulers
) : ViewModel() {

    /**
     * Null items means no load has been started yet; a null limit means any number of items may be
     * checked.
     */
    data class SelectionData(
        val items: Result<List<Item>>?,
        val selectedItems: Set<Item>,
        val query: String?,
        val isReadOnly: Boolean,
        val limit: Int?
    ) {
        data class Item(val id: String, val name: String, val value: Any)
    }

    private val state = MutableLiveData(SelectionData(null, emptySet(), null, false, null))
    private val resultEvent = SingleEventLiveData<LayoutPickerFragment.Result>()
    private var disposable: Disposable? = null
    private lateinit var mode: LayoutPickerFragment.Mode

    val result: LiveData<LayoutPickerFragment.Result> get() = resultEvent

    /**
     * Every state change passes through converter before the observer sees it, so the view works
     * with its own state type.
     */
    fun <ViewState> observeViewState(
        lifecycleOwner: LifecycleOwner,
        observer: (ViewState) -> Unit,
        converter: (SelectionData) -> ViewState
    ) = Transformations.map(state, converter).observe(lifecycleOwner) { observer(it) }

    fun setMode(mode: LayoutPickerFragment.Mode) {
        this.mode = mode
        val selected = when (mode) {
            is LayoutPickerFragment.Mode.Category -> mode.selected.map(::toCategoryItem)
            is LayoutPickerFragment.Mode.Mdv -> mode.selected.map(::toZoneItem)
            LayoutPickerFragment.Mode.BrandZoneMode -> emptyList()
        }
        update {
            copy(
                selectedItems = selected.toSet(),
                isReadOnly = mode == LayoutPickerFragment.Mode.BrandZoneMode,
                limit = if (mode is LayoutPickerFragment.Mode.Category) 5 else null
            )
        }
        // Category mode loads layout categories; both other modes load brand zones, passing true
        // only for Mdv.
        val items: Single<List<Item>> =
            if (mode is LayoutPickerFragment.Mode.Category) useCase.getLayoutCategories().map { it.map(::toCategoryItem) }
            else useCase.getBrandZones(mode is LayoutPickerFragment.Mode.Mdv).map { it.map(::toZoneItem) }
        // Disposes the previous load so that a late answer for an earlier mode cannot overwrite
        // this mode's items.
        disposable?.dispose()
        disposable = items
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { update { copy(items = Result.loading()) } }
            .subscribe(
                { list -> update { copy(items = Result.success(list)) } },
                { error ->
                    update { copy(items = Result.error(error)) }
                    ErrorLogger.log(error)
                }
            )
    }

    fun onSearchQueryChanged(query: String?) = update { copy(query = query) }

    /** A tap: single choice hands the zone back, otherwise the item is checked or unchecked. */
    fun toggleItem(item: Item) {
        if (mode == LayoutPickerFragment.Mode.BrandZoneMode) {
            resultEvent.value = LayoutPickerFragment.Result.BrandZone(item.value as LayoutBrandZone)
            return
        }
        update {
            // Example with limit 5 and five items checked: checking a sixth gives size 6 > 5, so
            // the state is returned unchanged, while unchecking always succeeds because the size
            // only drops.
            val selected = if (item in selectedItems) selectedItems - item else selectedItems + item
            if (limit == null || selected.size <= limit) copy(selectedItems = selected) else this
        }
    }

    /** Apply: the checked items leave the picker as its result. */
    fun removeItems(items: Set<Item>) {
        val values = items.map { it.value }
        // filterIsInstance drops values that are not of the mode's type, and every mode other than
        // Category reports an Mdv result.
        resultEvent.value = when (mode) {
            is LayoutPickerFragment.Mode.Category -> LayoutPickerFragment.Result.Category(values.filterIsInstance<LayoutCategory>())
            else -> LayoutPickerFragment.Result.Mdv(values.filterIsInstance<LayoutBrandZone>())
        }
    }

    private fun update(change: SelectionData.() -> SelectionData) {
        // The non-null assertion holds because state starts with a SelectionData and update only
        // ever writes non-null values.
        state.value = state.value!!.change()
    }

    private fun toCategoryItem(category: LayoutCategory) = Item(category.id, category.name, category)

    private fun toZoneItem(zone: LayoutBrandZone) = Item(zone.id, zone.name, zone)

    /**
     * Disposing stops any running load so that its callbacks no longer write to state after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}

/**
 * Lets this file use Item unqualified, as in setMode and the two mappers.
 */
private typealias Item = SelectionViewModel.SelectionData.Item

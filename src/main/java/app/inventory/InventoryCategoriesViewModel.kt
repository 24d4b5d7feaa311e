/*
 * Loads the inventory task once when created, maps its subcategories into list row states off the
 * main thread, and publishes loading, success or error through state. Each row's click handler
 * records an analytics screen event and emits the task id with the picked category on
 * navigationEvents. The subscription lives as long as the view model.
 */
package app.inventory

import app.analytics.AnalyticsTracker
import app.screens.InventoryCategoryScreen
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import livedata.SingleEventLiveData
import app.repository3.InventoryRepository
import app.ui.state.Result as Resource
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategory
import ua.lanlefen.digitalassistant.domain.model.network.InventoryTaskResponse
import javax.inject.Inject

class InventoryCategoriesViewModel @Inject constructor(
    useCase:      InventoryRepository,
    schedulers:   SchedulerProvider,
    analytic:     AnalyticsTracker
): ViewModel() {

    private val _state = MutableLiveData<Resource<List<InventoryCategoriesAdapter.ViewState>>>()
    private val _navigationEvents = SingleEventLiveData<Pair<String, InventoryCategory>>()

    val state: LiveData<Resource<List<InventoryCategoriesAdapter.ViewState>>>
        get() = _state
    val navigationEvents: LiveData<Pair<String, InventoryCategory>>
        get() = _navigationEvents

    private class CategoryMapper(
            private val analytic: AnalyticsTracker,
            private val viewModel: InventoryCategoriesViewModel
    ): (InventoryTaskResponse) -> List<InventoryCategoriesAdapter.ViewState> {

        override fun invoke(data: InventoryTaskResponse): List<InventoryCategoriesAdapter.ViewState> {
            // Each subcategory becomes one row. Its image is the first item image that is not
            // null: items with images null, "a", "b" give "a", and no non-null image gives null.
            return data.subcategories.map {

                class CategoryClickAction(
                    private val data: InventoryTaskResponse,
                    private val category: InventoryCategory
                ) {

                    fun onSelect() {
                        analytic.track(InventoryCategoryScreen())
                        // Runs from the row's click listener on the main thread, which setting
                        // value requires.
                        viewModel._navigationEvents.value = data.id to category
                    }
                }

                InventoryCategoriesAdapter.ViewState(
                    name = it.name,
                    imageUrl = it.items.firstOrNull { item -> item.imageUrl != null }?.imageUrl,
                    clickHandler = CategoryClickAction(data, it)::onSelect
                )
            }
        }
    }

    private var disposable: Disposable? = null

    init {
        val mapper = CategoryMapper(analytic, this)

        // map sits before subscribeOn, so mapping runs on the io scheduler, and results are set on
        // the ui scheduler. Loading is set as soon as the subscription starts, before either
        // result.
        disposable = useCase.getInventory()
                .map(mapper::invoke)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { _state.value = Resource.loading() }
                .subscribe(
                        { _state.value = Resource.success(it) },
                        { _state.value = Resource.error(it) }
                )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending work, so no result is written after the view model is cleared.
        disposable?.dispose()
    }
}

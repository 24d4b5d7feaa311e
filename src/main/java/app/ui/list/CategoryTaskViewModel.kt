/*
 * Holds the state of one category screen inside an inventory task and turns user actions into
 * state changes, use-case calls and navigation events. setup loads the category and fills in the
 * task and category fields. updateProduct and changeTask send work through InventoryUseCase, and
 * changeTask reports its progress in changeStatus. Every navigation request goes through navigate,
 * which sends some kinds to analytics and posts all of them to a throttled event stream that the
 * UI observes. All subscriptions share one CompositeDisposable, which is released in onCleared.
 */
package app.ui.list

import androidx.lifecycle.LiveData
import app.analytics.AnalyticsTracker
import app.screens.InventoryCategoryScreen as CategoryOpenedEvent
import app.screens.InventorySearchScreen as FilterToggledEvent
import app.screens.InventoryCheckScreen as InventoryIntent
import app.screens.InventoryPdpScreen as ProductSelectedEvent
import app.container.ThrottledLiveData
import app.usecase.InventoryUseCase
import logging.ErrorLogger as Logger
import app.paging.Schedulers
import app.ui.state.Result
import app.ui.state.StateViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategory
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem
import javax.inject.Inject

/**
 * Takes an explicit starting State. The injected constructor below passes one with every nullable
 * field null and every flag false.
 */
class CategoryTaskViewModel(
    private val schedulers: Schedulers,
    private val useCase: InventoryUseCase,
    private val analytic: AnalyticsTracker,
    initialState: State
) : StateViewModel<CategoryTaskViewModel.State>(
    schedulers,
    initialState
) {

    @Inject constructor(
        schedulers: Schedulers,
        useCase: InventoryUseCase,
        analytic: AnalyticsTracker
    ) : this(
        schedulers,
        useCase,
        analytic,
        State(
            taskId = null,
            category = null,
            changeStatus = null,
            searchActive = false,
            searchQuery = null,
            isFilterChecked = false
        )
    )

    /**
     * taskId and category stay null until setup's load succeeds. changeStatus stays null until
     * changeTask is first subscribed.
     */
    data class State(
        val taskId: String?,
        val searchActive: Boolean,
        val searchQuery: String?,
        val category: InventoryCategory?,
        val changeStatus: Result<Unit>?,
        val isFilterChecked: Boolean
    )

    /**
     * Only CategoryOpened, CategorySelected and ProductSelected lead to an analytics event in
     * navigate. The other kinds are only posted.
     */
    sealed class CategoryTaskEvent {
        class CategorySelected(val category: InventoryCategory) : CategoryTaskEvent()
        class ProductSelected(val product: InventoryCategoryItem, val categoryId: String) : CategoryTaskEvent()
        class ProductEditRequested(val categoryId: String, val product: InventoryCategoryItem) : CategoryTaskEvent()
        class CategoryOpened(val categoryId: String) : CategoryTaskEvent()
        object Close : CategoryTaskEvent()
    }

    private val disposables = CompositeDisposable()
    private val events = ThrottledLiveData<CategoryTaskEvent>()

    init {
        // The event stream is released together with the other subscriptions
        disposables += events.subscribeThrottled()
    }

    /**
     * Read from the current state, so this is null before setup's category arrives or when there
     * is no state.
     */
    val categoryId: String? get() = getState()?.category?.id
    val taskId: String? get() = getState()?.taskId
    val categoryEvent: LiveData<CategoryTaskEvent> get() = events.getLiveData()

    fun toggleFilterChecked() {
        updateState { state ->
            state.copy(isFilterChecked = !state.isFilterChecked)
        }
    }

    /**
     * taskId is stored only together with the loaded category, so if the load fails both stay
     * unset and the error is only logged.
     */
    fun setup(taskId: String, categoryId: String) {
        disposables += useCase.getCategory(categoryId)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.mainThread())
            .subscribe(
                { category ->
                    updateState { state ->
                        state.copy(taskId = taskId, category = category)
                    }
                },
                { Logger.error(it) })
    }

    fun setSearchQuery(search: String?) {
        updateState { state ->
            state.copy(searchQuery = search)
        }
    }

    fun setFilterChecked(isChecked: Boolean) {
        // Analytics is tracked only when the flag turns on. Turning it off updates state without
        // tracking.
        if (isChecked) {
            trackEvent(FilterToggledEvent())
        }
        updateState { state ->
            state.copy(searchActive = isChecked)
        }
    }

    /**
     * The result is not written into State, so the UI gets no loading or success signal from this
     * call.
     */
    fun updateProduct(categoryId: String, product: InventoryCategoryItem) {
        disposables += useCase.updateItem(categoryId, product)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.mainThread())
            .doOnError { Logger.error(it) }
            .subscribe()
    }

    /**
     * changeStatus goes loading, then success or failure with the throwable. Only success also
     * closes the screen.
     */
    fun changeTask(category: InventoryCategory) {
        disposables += useCase.changeTask(category)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe {
                // This runs at subscription, before the io work starts, so observers see loading
                // first.
                updateState { state ->
                    state.copy(changeStatus = Result.loading())
                }
            }
            .subscribe(
                {
                    updateState { state ->
                        state.copy(changeStatus = Result.success(Unit))
                    }
                    // Close has no analytics mapping, so navigate only posts it.
                    navigate(CategoryTaskEvent.Close)
                },
                {
                    updateState { state ->
                        state.copy(changeStatus = Result.failure(it))
                    }
                }
            )
    }

    fun navigate(to: CategoryTaskEvent) {
        // For example, ProductSelected tracks a ProductSelectedEvent, while ProductEditRequested
        // and Close map to null and are not tracked.
        val event = when (to) {
            is CategoryTaskEvent.CategoryOpened -> CategoryOpenedEvent()
            is CategoryTaskEvent.CategorySelected -> InventoryIntent()
            is CategoryTaskEvent.ProductSelected -> ProductSelectedEvent()
            else -> null
        }
        event?.let { trackEvent(it) }
        // The event is posted whether or not it was tracked.
        events.post(to)
    }

    fun trackEvent(event: AnalyticsTracker.Event) {
        analytic.track(event)
    }

    override fun onCleared() {
        super.onCleared()
        // This ends any pending load, update and change calls together with the throttled event
        // subscription.
        disposables.dispose()
    }
}

/*
 * Keeps one live subscription to the stored price tags: each emission sets items in the state and
 * sets buttonVisibility to whether any tag was printed. Loading starts in init, and reload, retry
 * and refresh all dispose the running subscription before they open a new one, so only one load is
 * live at a time. Deletions run in a separate CompositeDisposable and report only their errors.
 * Screen requests go out as one-shot ViewEvents through sendEvent.
 */
package pricetag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.paging.Schedulers
import app.repository3.PriceTagRepository
import app.ui.state.StateViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import livedata.SingleEventLiveData
import logging.ErrorLogger as Logger
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.entity.wasPrinted
import javax.inject.Inject

/**
 * The list of price tags waiting to be printed, and what the screen asks for next.
 */
class PriceTagViewModel @Inject constructor(
    private val priceTagUseCase: PriceTagRepository,
    private val schedulers: Schedulers
) : StateViewModel<PriceTagViewModel.ViewModelState>(schedulers, ViewModelState(emptyList())) {

    private val disposables = CompositeDisposable()
    /**
     * Kept outside disposables so that a reload can dispose the old load alone.
     */
    private var loadDisposable: Disposable? = null
    private val eventData = SingleEventLiveData<ViewEvent>()
    private val buttonVisibilityData = MutableLiveData<Boolean>()

    val events: LiveData<ViewEvent> get() = eventData

    /** Whether the history holds printed tags. */
    val buttonVisibility: LiveData<Boolean> get() = buttonVisibilityData

    init {
        reload()
    }

    fun sendEvent(event: ViewEvent) {
        eventData.value = event
    }

    fun removeItem(entity: PriceTagEntity) {
        // Only the product id is passed on; success does nothing here, and a failure is logged
        // without touching the state.
        disposables += priceTagUseCase.deletePriceTag(entity.productId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({}, { Logger.log(it) })
    }

    fun retry() = reload()

    fun refresh() = reload()

    fun reload() {
        loadDisposable?.dispose()
        loadDisposable = priceTagUseCase.observePriceTags()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ priceTags ->
                buttonVisibilityData.value = priceTags.any { it.wasPrinted }
                updateState { it.copy(items = priceTags) }
            }, { Logger.log(it) })
    }

    override fun onCleared() {
        super.onCleared()
        // Both the load and the deletions are disposed; a deletion added to the
        // CompositeDisposable after this is disposed at once.
        loadDisposable?.dispose()
        disposables.dispose()
    }

    data class ViewModelState(val items: List<PriceTagEntity>)

    sealed class ViewEvent {
        object Scan : ViewEvent()
        object ManualEntry : ViewEvent()
        data class ItemDetails(val entities: List<PriceTagEntity>) : ViewEvent()
        data class ProductOpen(val productId: String) : ViewEvent()
    }
}

/*
 * Keeps the list of price tags queued for printing as view-model state, along with a loading flag
 * and a stream of UI events. In init it subscribes to the repository's price-tag list and its
 * has-price-tags flag, so the repository drives state rather than callers. Events sent through
 * handleEvent go to the relay for observers and are then tracked in analytics. Removals are handed
 * to the repository and tracked at once. Every subscription is added to one container that
 * onCleared disposes.
 */
package app.pricetag

import timber.log.Timber
import androidx.lifecycle.LiveData
import androidx.lifecycle.z_2
import app.ui.state.StateViewModel as BaseViewModel
import app.common.ReplayRelay
import app.repository3.PriceTagRepository
import app.paging.Schedulers as SchedulerProvider
import app.analytics.AnalyticsTracker
import io.reactivex.disposables.CompositeDisposable
import ua.lanlefen.domain.models.entity.PriceTagEntity

class PriceTagPrintViewModel(
    private val schedulers: SchedulerProvider,
    private val priceTagUseCase: PriceTagRepository,
    private val analytic: AnalyticsTracker,
    initialState: State
) : BaseViewModel<State>(schedulers, initialState) {
    private val events: ReplayRelay<Event> = ReplayRelay()
    private val loading: z_2<Boolean> = z_2()
    private val disposables = b_2()

    /**
     * Starts with an empty list until the repository's first price-tag emission replaces it
     * through updateState.
     */
    constructor(
        schedulers: SchedulerProvider,
        priceTagUseCase: PriceTagRepository,
        analytic: AnalyticsTracker
    ) : this(schedulers, priceTagUseCase, analytic, State(emptyList()))

    init {
        y8.a_2.b(disposables, events.subscribeAll())
        y8.a_2.b(disposables, priceTagUseCase
            .observePriceTags()
            .E(schedulers.io())
            .s(schedulers.main())
            .A({ priceTags ->
                updateState { it.copy(priceTags = priceTags) }
            }, { a_2.b(it) }))
        // Each has-price-tags emission from the repository is written to the loading value.
        y8.a_2.b(disposables, priceTagUseCase
            .observeHasPriceTags()
            .E(schedulers.io())
            .s(schedulers.main())
            .A({ hasPriceTags -> loading.o(hasPriceTags) }, { a_2.b(it) }))
    }

    fun getLoading(): LiveData<Boolean> = loading

    fun getEvents(): LiveData<Event> = events.observe()

    /**
     * Each event reaches the relay first, then maps to an analytics screen; Product maps to null,
     * so the safe call skips tracking, and a Print with exactly one tag is PrintSingle while zero
     * or several is PrintMultiple.
     */
    fun handleEvent(to: Event) {
        events.accept(to)
        when (to) {
            is Event.Product -> null
            is Event.Print -> if (to.priceTags.size == 1) AnalyticsTracker.TitledScreen.PrintSingle()
            else AnalyticsTracker.TitledScreen.PrintMultiple()
            Event.Cancel -> AnalyticsTracker.TitledScreen.CancelPrint()
            Event.Dismiss -> AnalyticsTracker.TitledScreen.DismissPrint()
        }?.also { analytic.track(it) }
    }

    fun trackPrintTapped() {
        analytic.track(AnalyticsTracker.TitledScreen.PrintTapped())
    }

    /**
     * Nothing is sent when state or its list is null; an empty list still sends a Print event,
     * tracked as PrintMultiple because its size is not 1.
     */
    fun printPriceTags() {
        state?.priceTags?.also { handleEvent(Event.Print(it)) }
    }

    fun removeAllPriceTags() {
        y8.a_2.b(disposables, priceTagUseCase
            .removePriceTags()
            .F(schedulers.io())
            .w(schedulers.main())
            .o { a_2.b(it) }
            .x()
            .B())
        // Tracking is called right after the removal chain is set up, not from its completion
        // callback.
        analytic.track(AnalyticsTracker.TitledScreen.RemoveAllPriceTags())
    }

    fun removePriceTag(priceTag: PriceTagEntity) {
        y8.a_2.b(disposables, priceTagUseCase
            .remove(priceTag)
            .F(schedulers.io())
            .w(schedulers.main())
            .o { a_2.b(it) }
            .x()
            .B())
        analytic.track(AnalyticsTracker.TitledScreen.RemovePriceTag())
    }

    /**
     * Disposing the container stops the subscriptions added in init and in the removal methods
     * once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    data class State(val priceTags: List<PriceTagEntity>)

    /**
     * Print carries the tags to print, and Product carries a product id that produces no analytics
     * call.
     */
    sealed class Event {
        data class Product(val productId: String) : Event()
        data class Print(val priceTags: List<PriceTagEntity>) : Event()
        object Cancel : Event()
        object Dismiss : Event()
    }
}

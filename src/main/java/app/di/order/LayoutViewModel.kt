/*
 * Holds the state of the layout scan-result screen: the scanned products, the layout type, the ids
 * of products already queued for price tags, and a flag for forming recommendations. All changes
 * go through the base class's setState. On construction it subscribes to price tags and connects
 * the event relay. One-off navigation events leave through that relay as LiveData, and
 * confirmation messages leave through a single-event LiveData. showProducts must run before
 * formRecommendations, because the lateinit type field is read there.
 */
package app.di.order

import androidx.lifecycle.LiveData
import app.repository3.PriceTagRepository
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.TitledScreen
import relay.ReplayRelay as EventChannel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import livedata.SingleEventLiveData
import data.product.ProductApi
import app.paging.Schedulers as SchedulerProvider
import timber.log.Timber
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.Product
import app.ui.state.StateViewModel as BaseViewModel

class LayoutViewModel(
    private val productUseCase: ProductApi,
    private val priceTagUseCase: PriceTagRepository,
    private val schedulers: SchedulerProvider,
    private val analytic: AnalyticsTracker,
    initialState: LayoutViewModel.State = LayoutViewModel.State(
        type = null,
        products = emptyList(),
        productIdsInPriceTags = emptyList(),
        formInProgress = false
    )
) : BaseViewModel<LayoutViewModel.State>(schedulers, initialState) {

    /**
     * Set only by showProducts. If formRecommendations runs before that, reading this field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var type: LayoutType

    @Inject
    constructor(
        productUseCase: ProductApi,
        priceTagUseCase: PriceTagRepository,
        schedulers: SchedulerProvider,
        analytic: AnalyticsTracker
    ) : this(productUseCase, priceTagUseCase, schedulers, analytic, State(null, emptyList(), emptyList(), false))

    private val disposables = CompositeDisposable()
    private val scanResultMessage = SingleEventLiveData<Int>()
    private val eventSubject = EventChannel<LayoutEvent>()

    init {
        // Each emission replaces productIdsInPriceTags with the product ids of all price tags, in
        // their order. An error is only logged, and the subscription then ends.
        disposables += priceTagUseCase.getPriceTags()
            .map { priceTags -> priceTags.map { it.productId } }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.mainThread)
            .subscribe(
                { productIds -> setState { state -> state.copy(productIdsInPriceTags = productIds) } },
                { Timber.e(it) }
            )

        // The relay's connection joins the same disposables, so onCleared releases it along with
        // the other subscriptions.
        disposables += eventSubject.connect()
    }

    fun getEvents(): LiveData<LayoutEvent> = eventSubject.asLiveData()

    fun getScanResultMessage(): LiveData<Int> = scanResultMessage

    fun postEvent(to: LayoutEvent) {
        eventSubject.accept(to)
    }

    fun addPriceTag(product: Product) {
        // On success it only posts the confirmation string resource. Errors are logged and the
        // user sees no message.
        disposables += priceTagUseCase.addRecommendationProduct(product)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.mainThread)
            .subscribe(
                { scanResultMessage.setValue(R.string.layout_scan_result_added_to_print) },
                { Timber.e(it) }
            )
    }

    fun removeProduct(product: Product) {
        // List minus removes only the first element equal to the product. If that leaves the list
        // empty, ProductListEmpty is posted from inside the reducer. For example, removing the
        // only scanned product posts it once.
        setState { state ->
            val newState = state.copy(products = state.products - product)
            if (newState.products.isEmpty()) {
                postEvent(LayoutEvent.ProductListEmpty)
            }
            newState
        }
    }

    fun formRecommendations() {
        // The product list and type are read when this is called. doOnSubscribe raises
        // formInProgress before the request starts, which hides the form button.
        disposables += productUseCase.getRecommendations(requireState().products, type)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.mainThread)
            .doOnSubscribe { setState { state -> state.copy(formInProgress = true) } }
            .subscribe(
                { items ->
                    val productIds = requireState().products.map { it.id }
                    postEvent(LayoutEvent.Recommendations(items, productIds, type))
                    // The flag is cleared on both success and error, so the form button comes back
                    // either way.
                    setState { state -> state.copy(formInProgress = false) }
                },
                { e ->
                    setState { state -> state.copy(formInProgress = false) }
                    Timber.e(e)
                }
            )
    }

    fun showProducts(products: List<Product>, type: LayoutType) {
        // The field and the state both hold the type. The field is the non-null copy that
        // formRecommendations relies on.
        this.type = type
        setState { state -> state.copy(type = type, products = products) }
    }

    fun trackEvent(event: AnalyticsTracker.Event) {
        analytic.track(event)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * One-off navigation signals sent through the replay relay. Product carries the id of the row
     * that was clicked. Recommendations carries the result together with the scanned ids and the
     * layout type.
     */
    sealed class LayoutEvent {
        object ProductListEmpty : LayoutEvent()
        data class Product(val productId: String) : LayoutEvent()
        data class Recommendations(
            val products: List<RenroTixProduct>,
            val scannedIds: List<String>,
            val layoutType: LayoutType
        ) : LayoutEvent()
    }

    /**
     * Immutable snapshot that is replaced through copy in setState. type stays null until
     * showProducts runs.
     */
    data class State(
        val type: LayoutType?,
        val products: List<Product>,
        val productIdsInPriceTags: List<String>,
        val formInProgress: Boolean
    )
}

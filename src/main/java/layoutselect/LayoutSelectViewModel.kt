/*
 * Holds the selection state of a layout picker: the active category tab and criterion, the chosen
 * categories, one brand zone and a list of promo brand zones, plus a hasHistory flag. Each setter
 * replaces one field through reduce on an immutable State copy. A repository availability stream
 * fills hasHistory, and one-off Effects pass through an event relay that callers post to and
 * observe. clear disposes both subscriptions after the base class clears.
 */
package layoutselect

import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import app.ui.state.StateViewModel as BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import relay.EventRelay
import app.paging.Schedulers as SchedulerProvider
import timber.log.Timber
import ua.lanlefen.domain.models.network.LayoutBrandZone
import ua.lanlefen.domain.models.network.LayoutCategory
import ua.lanlefen.domain.models.network.LayoutType
import repository.product.ProductRepository

class LayoutSelectViewModel(
    productUseCase: ProductRepository,
    schedulers: SchedulerProvider,
    private val analytic: AnalyticsTracker,
    initialState: State
) : BaseViewModel<LayoutSelectViewModel.State>(schedulers, initialState) {

    data class State(
        val category: Category,
        val criterion: Criterion,
        val selectedCategoriesList: List<LayoutCategory>,
        val selectedMDV: LayoutBrandZone?,
        val selectedPromoMdvList: List<LayoutBrandZone>,
        val hasHistory: Boolean
    ) {
        enum class Criterion {
            ByCategory, ByMDV
        }

        enum class Category {
            MainCategories, PromoPlace
        }
    }

    /**
     * Starts on MainCategories and ByCategory with nothing selected; hasHistory stays false until
     * the availability stream emits.
     */
    constructor(
        productUseCase: ProductRepository,
        schedulers: SchedulerProvider,
        analytic: AnalyticsTracker
    ) : this(
        productUseCase,
        schedulers,
        analytic,
        State(
            Category.MainCategories,
            Criterion.ByCategory,
            emptyList(),
            null,
            emptyList(),
            false
        )
    )

    /**
     * Effects are one-shot signals sent through the relay and never stored in State.
     */
    sealed class Effect {
        object Reset : Effect()
        class SelectedCategories(val selectedCategories: List<LayoutCategory>) : Effect()
        class SelectedBrandZones(val selectedBrandZones: List<LayoutBrandZone>) : Effect()
        class SelectedLayoutType(val layoutType: LayoutType) : Effect()
        object Confirm : Effect()
        object Cancel : Effect()
    }

    private val disposables = CompositeDisposable()
    private val events = EventRelay<Effect>()

    fun setBrandZone(brandZone: LayoutBrandZone) {
        reduce { copy(selectedMDV = brandZone) }
    }

    fun setCategories(categories: List<LayoutCategory>) {
        reduce { copy(selectedCategoriesList = categories) }
    }

    fun setPromoBrandZones(brandZones: List<LayoutBrandZone>) {
        reduce { copy(selectedPromoMdvList = brandZones) }
    }

    fun postEffect(to: Effect) {
        events.accept(to)
    }

    fun setCategory(newCategory: Category) = reduce { copy(category = newCategory) }
    fun setCriterion(newCriterion: Criterion) = reduce { copy(criterion = newCriterion) }
    fun trackEvent(event: AnalyticsTracker.TitledScreen) = analytic.track(event)

    init {
        // Keeps a subscription on the relay that ignores values and only logs errors; clear
        // disposes it.
        disposables += events.hide().subscribe({}, { Timber.e(it) })

        // The availability work runs on the io scheduler, and results are delivered on the ui
        // scheduler, so reduce runs there.
        disposables += productUseCase.observeAvailability()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // Each emission overwrites hasHistory; after an error the stream stops and the
                // last value remains.
                reduce { copy(hasHistory = it) }
            }, { Timber.e(it) })
    }

    override fun clear() {
        super.clear()
        disposables.dispose()
    }

    /**
     * Observers receive the Effects that postEffect pushes into the relay.
     */
    fun getEvents(): LiveData<Effect> {
        return events.toLiveData()
    }
}

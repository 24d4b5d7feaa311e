/*
 * Holds the layout start screen's choices in a State that StateViewModel's updateState replaces,
 * and turns each dispatched Action into a one-shot Effect on layoutStates. From construction on,
 * it watches the product API's availability stream on the io scheduler and writes each value into
 * isEnabled on the ui scheduler, until onCleared disposes the subscription. The setters each
 * replace one State field and emit no Effect, and analytics events go straight to the tracker.
 */
package layout

import androidx.lifecycle.LiveData
import app.analytics.AnalyticsTracker
import app.paging.Schedulers
import app.ui.state.StateViewModel
import io.reactivex.disposables.Disposable
import livedata.SingleEventLiveData
import data.product.ProductApi
import timber.log.Timber
import ua.lanlefen.domain.models.network.LayoutBrandZone
import ua.lanlefen.domain.models.network.LayoutCategory
import ua.lanlefen.domain.models.network.LayoutType
import javax.inject.Inject

/**
 * The layout start screen: which shelf (main categories or promo place), which criterion (by
 * category or by brand zone) and what is picked; each action of the screen becomes one effect
 * that LayoutFragment turns into navigation.
 */
class LayoutViewModel @Inject constructor(
    productUseCase: ProductApi,
    schedulers: Schedulers,
    private val analytic: AnalyticsTracker
) : StateViewModel<LayoutViewModel.State>(schedulers, State()) {

    /**
     * A fresh screen starts on main categories, by category, with nothing picked and the history
     * entry off until availability reports a value.
     */
    data class State(
        val section: Section = Section.MainCategories,
        val criterion: Criterion = Criterion.ByCategory,
        val categories: List<LayoutCategory> = emptyList(),
        val brandZone: LayoutBrandZone? = null,
        val brandZones: List<LayoutBrandZone> = emptyList(),
        /** Whether a layout history exists. */
        val isEnabled: Boolean = false
    ) {
        enum class Criterion { ByCategory, ByMDV }
        enum class Section { MainCategories, PromoPlace }
    }

    sealed class Action {
        object ClearCategories : Action()
        class CategoriesSelected(val categories: List<LayoutCategory>) : Action()
        class PromoItemsSelected(val brandZones: List<LayoutBrandZone>) : Action()
        class Next(val type: LayoutType) : Action()
        object History : Action()
        object Back : Action()
    }

    sealed class Effect {
        object Close : Effect()
        object Welcome : Effect()
        class ChangeLayout(val type: LayoutType) : Effect()
        class BrandZonePicker(val brandZones: List<LayoutBrandZone>) : Effect()
        object ResultPicker : Effect()
        class CategoryPicker(val categories: List<LayoutCategory>) : Effect()
    }

    private val effects = SingleEventLiveData<Effect>()

    val layoutStates: LiveData<Effect> get() = effects

    /**
     * Subscribed in the property initializer, so the stream starts as soon as the view model is
     * built; an error is only logged, ends the stream and leaves isEnabled at its last value.
     */
    private val availability: Disposable = productUseCase.observeAvailability()
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.ui())
        .subscribe({ hasHistory -> updateState { it.copy(isEnabled = hasHistory) } }, { Timber.e(it) })

    fun dispatch(action: Action) {
        // The when covers the sealed Action exhaustively, so a new Action subclass does not
        // compile until it is mapped here. Each dispatch sets exactly one effect, e.g. Next(type)
        // becomes ChangeLayout(type); the selection actions only carry their lists into picker
        // effects and leave State unchanged.
        effects.value = when (action) {
            Action.ClearCategories -> Effect.ResultPicker
            is Action.CategoriesSelected -> Effect.CategoryPicker(action.categories)
            is Action.PromoItemsSelected -> Effect.BrandZonePicker(action.brandZones)
            is Action.Next -> Effect.ChangeLayout(action.type)
            Action.History -> Effect.Welcome
            Action.Back -> Effect.Close
        }
    }

    fun selectLayout(event: AnalyticsTracker.Event) = analytic.track(event)

    fun setSection(section: State.Section) = updateState { it.copy(section = section) }

    fun setCriterion(criterion: State.Criterion) = updateState { it.copy(criterion = criterion) }

    /**
     * Both toggle methods replace the whole list with the one given, exactly as setZones and
     * setCategories do; they never add or remove single items.
     */
    fun togglePromo(brandZones: List<LayoutBrandZone>) = setZones(brandZones)

    fun toggleCategory(categories: List<LayoutCategory>) = setCategories(categories)

    fun setZones(brandZones: List<LayoutBrandZone>) = updateState { it.copy(brandZones = brandZones) }

    /**
     * Sets the single chosen brand zone, kept apart from the brandZones list.
     */
    fun setZone(brandZone: LayoutBrandZone) = updateState { it.copy(brandZone = brandZone) }

    fun setCategories(categories: List<LayoutCategory>) = updateState { it.copy(categories = categories) }

    override fun onCleared() {
        super.onCleared()
        // Stops the availability stream, so it no longer writes into a cleared view model.
        availability.dispose()
    }
}

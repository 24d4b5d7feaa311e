/*
 * Maps one LayoutViewModel.State snapshot into LayoutFragment.ViewState: check flags, the
 * criterion label, the Next flag and click handlers that call back into LayoutViewModel through
 * dispatch or its setters. Every handler closes over the state passed in, so its lists, payloads
 * and removals use that snapshot, and a fresh ViewState has to be built after each state change. A
 * null state is rejected up front, and Next is enabled only when the chosen section and criterion
 * have something selected.
 */
package layout

import android.content.Context
import app.analytics.AnalyticsTracker
import layout.LayoutViewModel.State.Criterion
import layout.LayoutViewModel.State.Section.MainCategories
import layout.LayoutViewModel.State.Section.PromoPlace
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.LayoutType

object LayoutStateFactory {
    /**
     * Throws IllegalStateException from checkNotNull when no state exists yet, rather than
     * rendering defaults.
     */
    fun create(
        layoutState: LayoutViewModel.State?,
        context: Context,
        viewModel: LayoutViewModel
    ) = buildState(checkNotNull(layoutState), context, viewModel)
}

private fun buildState(
    state: LayoutViewModel.State,
    context: Context,
    vm: LayoutViewModel
) = LayoutFragment.ViewState(
    isPromoChecked = state.section == PromoPlace,
    isCriterionByCategoryChecked = state.criterion == Criterion.ByCategory,
    criterionSelectionLabel = context.getString(
        when (state.criterion) {
            Criterion.ByCategory -> R.string.layout_criterion_category_label
            Criterion.ByMDV -> R.string.layout_criterion_mdv_label
        }
    ),
    mdvSelectionValue = state.brandZone?.name,
    mdvSelectionClickHandler = { vm.dispatch(LayoutViewModel.Action.ClearCategories) },
    categoriesSelectionClickHandler = { vm.dispatch(LayoutViewModel.Action.CategoriesSelected(state.categories)) },
    promoCheckHandler = {
        vm.selectLayout(AnalyticsTracker.Event.Layout.LayoutPromo())
        vm.setSection(PromoPlace)
    },
    mainCategoriesCheckHandler = {
        vm.selectLayout(AnalyticsTracker.Event.Layout.LayoutMain())
        vm.setSection(MainCategories)
    },
    criterionCategoryCheckHandler = {
        vm.selectLayout(AnalyticsTracker.Event.Layout.LayoutCategory())
        vm.setCriterion(Criterion.ByCategory)
    },
    criterionMdvCheckHandler = {
        vm.selectLayout(AnalyticsTracker.Event.Layout.LayoutMdv())
        vm.setCriterion(Criterion.ByMDV)
    },
    isNextEnabled =  when {
        // Promo needs at least one brand zone, while main categories need categories for
        // ByCategory or a single brand zone for ByMDV; for example, MainCategories with ByMDV and
        // a null brandZone gives false.
        state.section == PromoPlace && state.brandZones.isNotEmpty() -> true
        state.section == MainCategories &&
                state.criterion == Criterion.ByCategory &&
                state.categories.isNotEmpty() -> true
        state.section == MainCategories &&
                state.criterion == Criterion.ByMDV &&
                state.brandZone != null ->true
        else -> false
    },
    isHistoryVisible = state.isEnabled,
    nextClickHandler = {
        vm.selectLayout(AnalyticsTracker.Event.Layout.LayoutFurther())
        val payload = when (state.section) {
                    // The payload mirrors the isNextEnabled cases: the ids of all promo brand
                    // zones, the category codes, or the one brand zone id.
                    PromoPlace ->
                        LayoutType.PromoPlace(state.brandZones.map { it.id })
                    MainCategories ->
                        when (state.criterion) {
                            Criterion.ByCategory ->
                                LayoutType.Category(state.categories.map { it.code })
                            // checkNotNull throws if brandZone is null, and the enabled rule above
                            // keeps Next disabled in that case.
                            Criterion.ByMDV ->
                                LayoutType.BrandZone(checkNotNull(state.brandZone?.id))
                        }
                }
         vm.dispatch(LayoutViewModel.Action.Next(payload))
    },
    historyClickHandler = {
        vm.dispatch(LayoutViewModel.Action.History)
    },
    backClickHandler = {
        vm.dispatch(LayoutViewModel.Action.Back)
    },
    promoMdvClickHandler = {
        vm.dispatch(LayoutViewModel.Action.PromoItemsSelected(state.brandZones))
    },
    selectedPromoItems = state.brandZones.map { item ->
        PromoAdapter.ViewState(item.name) {
            // Removal is sent as the snapshot list minus this item, so zones [A, B] with B tapped
            // give [A]; minus drops only the first equal element.
            vm.togglePromo(state.brandZones.minus(item))
        }
    },
    selectedCategoryItems = state.categories.map { item ->
        PromoAdapter.ViewState(item.name) {
            vm.toggleCategory(state.categories.minus(item))
        }
    }
)

/*
 * Shows a screen with two radio choices (promo or main categories, and criterion by category or by
 * MDV) and two two-column grids, redraws them from view states, and turns view model effects into
 * navigation. Dagger injects the factory in onAttach; onCreate then builds the view model and
 * finds the router. onViewCreated wires the adapters and subscribes to view state and effects,
 * both tied to the view lifecycle. bindViews copies each ViewState into the widgets and points
 * every click at the state's handler lambdas. LayoutStateObserver sends the user to picker
 * screens, whose callbacks pass the chosen values back to the view model.
 */
package layout

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_layout.*
import kotlinx.android.synthetic.main.fragment_layout.view.*
import navigation.Router
import app.ui.selection.LayoutPickerFragment
import app.container.ScreenFactory
import ua.lanlefen.digitalassistant.R
import app.util2.ToastHelper
import app.ui.extensions.hideKeyboardFromFragment

class LayoutFragment : Fragment(R.layout.fragment_layout) {

    /**
     * Set by AndroidSupportInjection in onAttach; onCreate reads it, so injection must happen
     * first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: LayoutViewModel
    /**
     * Resolved from the parent fragment, so this fragment only works when nested inside another
     * fragment.
     */
    private lateinit var router: Router

    companion object {

        fun newInstance() = LayoutFragment()
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach ensures viewModelFactory is set before any later
        // lifecycle step uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same LayoutViewModel is returned across configuration
        // changes for as long as the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LayoutViewModel::class.java)
        // requireParentFragment throws IllegalStateException when the fragment has no parent
        // fragment.
        router = ToastHelper.findRouter(requireParentFragment())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One adapter per grid: the first holds the selected categories, the second the selected
        // promo items, both using PromoAdapter.ViewState.
        val getCategoriesAdapter = PromoAdapter()
        val getPromoAdapter = PromoAdapter()
        hideKeyboardFromFragment()
        val router = ToastHelper.findRouter(requireParentFragment())

        view.layoutCategoriesRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        view.layoutCategoriesRecyclerView.adapter = getCategoriesAdapter
        view.layoutPromoRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        view.layoutPromoRecyclerView.adapter = getPromoAdapter
        view.layoutHelpImageButton.setOnClickListener {
            router.navigateTo(ScreenFactory.helpScreenFactory())
        }
        // The second lambda builds a ViewState with LayoutStateFactory from its argument, the
        // application context and the view model; the first renders it. Observing with
        // viewLifecycleOwner stops rendering once the view is destroyed.
        viewModel.observeViewState(viewLifecycleOwner,
                { bindViews(view, this@LayoutFragment, getCategoriesAdapter, getPromoAdapter, it) },
                { LayoutStateFactory.create(it, this@LayoutFragment.requireActivity().applicationContext, viewModel) })
        // Effects are handled by LayoutStateObserver, which uses the local router for navigation.
        viewModel.layoutStates.observe(viewLifecycleOwner, LayoutStateObserver(router, this@LayoutFragment))
    }

    /**
     * Runs again for every new state, so each listener is replaced and always calls the handlers
     * of the latest viewState.
     */
    private fun bindViews(view: View, fragment: LayoutFragment, getCategoriesAdapter: PromoAdapter, getPromoAdapter: PromoAdapter, viewState: ViewState) {
        fragment.toolbar.setNavigationOnClickListener {
            viewState.backClickHandler()
        }
        fragment.layoutHistoryImageButton.run {
            setOnClickListener {
                viewState.historyClickHandler()
            }
            visibility = if (viewState.isHistoryVisible) View.VISIBLE else View.GONE
        }
        // The two criterion containers are exclusive: when isCriterionByCategoryChecked is true,
        // the category container is visible and the MDV container is gone, and the reverse when it
        // is false.
        fragment.layoutCriterionByCategoryContainer.visibility = if (viewState.isCriterionByCategoryChecked) View.VISIBLE else View.GONE
        fragment.layoutCriterionByMdvContainer.visibility = if (viewState.isCriterionByCategoryChecked) View.GONE else View.VISIBLE
        // Same rule for filters: when isPromoChecked is true, promo filters show and main-category
        // filters hide.
        fragment.layoutMainCategoriesFiltersContainer.visibility = if (viewState.isPromoChecked) View.GONE else View.VISIBLE
        fragment.layoutPromoFiltersContainer.visibility = if (viewState.isPromoChecked) View.VISIBLE else View.GONE
        // check() only syncs the radio group with the state. The click listeners below fire on
        // user taps, and those send the choice to the view model.
        fragment.layoutPlaceSelector.check(if (viewState.isPromoChecked) R.id.layoutPromoPlaceRadioButton else R.id.layoutMainCategoriesRadioButton)
        fragment.layoutPromoPlaceRadioButton.setOnClickListener {
            viewState.promoCheckHandler()
        }
        fragment.layoutMainCategoriesRadioButton.setOnClickListener {
            viewState.mainCategoriesCheckHandler()
        }
        fragment.layoutCriterionSelector.check(if (viewState.isCriterionByCategoryChecked) R.id.layoutCriterionByCategoryRadioButton else R.id.layoutCriterionByMDVRadioButton)
        fragment.layoutCriterionByCategoryRadioButton.setOnClickListener {
            viewState.criterionCategoryCheckHandler()
        }
        fragment.layoutCriterionByMDVRadioButton.setOnClickListener {
            viewState.criterionMdvCheckHandler()
        }
        fragment.layoutNextButton.run {
            // A disabled button takes no clicks, so nextClickHandler only runs when isNextEnabled
            // is true.
            isEnabled = viewState.isNextEnabled
            setOnClickListener {
                viewState.nextClickHandler()
            }
        }
        fragment.layoutMdvSelectionTextView.run {
            setOnClickListener {
                viewState.mdvSelectionClickHandler()
            }
            // A null mdvSelectionValue leaves the TextView empty.
            text = viewState.mdvSelectionValue
        }
        view.layoutCategoriesSelectionTextView.setOnClickListener {
            viewState.categoriesSelectionClickHandler()
        }
        // Replaces the whole list each render, not a diff against the previous items.
        getCategoriesAdapter.replaceItems(viewState.selectedCategoryItems)
        view.layoutPromoMdvSelectionTextView.setOnClickListener {
            viewState.promoMdvClickHandler()
        }

        getPromoAdapter.replaceItems(viewState.selectedPromoItems)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Immutable snapshot for one render: flags and labels set what is visible, and the lambdas
     * carry the actions behind each widget.
     */
    data class ViewState(
            val isPromoChecked: Boolean,
            val isCriterionByCategoryChecked: Boolean,
            val criterionSelectionLabel: String,
            val mdvSelectionValue: String?,
            val mdvSelectionClickHandler: () -> Unit,
            val categoriesSelectionClickHandler: () -> Unit,
            val mainCategoriesCheckHandler: () -> Unit,
            val promoCheckHandler: () -> Unit,
            val criterionCategoryCheckHandler: () -> Unit,
            val criterionMdvCheckHandler: () -> Unit,
            val isNextEnabled: Boolean,
            val isHistoryVisible: Boolean,
            val nextClickHandler: () -> Unit,
            val historyClickHandler: () -> Unit,
            val backClickHandler: () -> Unit,
            val promoMdvClickHandler: () -> Unit,
            val selectedPromoItems: List<PromoAdapter.ViewState>,
            val selectedCategoryItems: List<PromoAdapter.ViewState>
    )

    /**
     * Holds the fragment to reach its private viewModel, which a nested class may access, so
     * picker results can be passed back.
     */
    class LayoutStateObserver(
        private val router: Router,
        private val fragment: LayoutFragment
    ) : Observer<LayoutViewModel.Effect> {

        override fun onChanged(t: LayoutViewModel.Effect) {
            when (t) {
                is LayoutViewModel.Effect.Close -> {
                    router.exit()
                }
                is LayoutViewModel.Effect.Welcome -> {
                    router.navigateTo(
                        ScreenFactory.welcomeScreenFactory()
                    )
                }
                is LayoutViewModel.Effect.ChangeLayout -> {
                    router.navigateTo(
                        ScreenFactory.layoutTypeScreenFactory(
                            t.type
                        )
                    )
                }
                is LayoutViewModel.Effect.BrandZonePicker -> {
                    router.navigateTo(ScreenFactory.brandZonePickerScreenFactory(
                        t.brandZones
                    ) {
                        // The callback expects a LayoutPickerFragment.Result.Mdv; any other result
                        // subtype throws ClassCastException at this cast.
                        fragment.viewModel.setZones((it as LayoutPickerFragment.Result.Mdv).selected)
                    })
                }
                is LayoutViewModel.Effect.ResultPicker -> {
                    router.navigateTo(ScreenFactory.resultPickerScreenFactory {
                        // This picker must return Result.BrandZone; its single selection goes to
                        // setZone.
                        fragment.viewModel.setZone((it as LayoutPickerFragment.Result.BrandZone).selected)
                    })
                }
                is LayoutViewModel.Effect.CategoryPicker -> {
                    router.navigateTo(ScreenFactory.categoryPickerScreenFactory(
                        t.categories) {
                        // Category picks are passed through setCategories, with the same cast rule
                        // as the other pickers.
                        fragment.viewModel.setCategories((it as LayoutPickerFragment.Result.Category).selected)
                    })
                }
            }
        }
    }
}

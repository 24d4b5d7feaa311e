/*
 * Runs the comparison screen. It builds a ComparisonView over the layout's container and gets a
 * ComparisonViewModel from the injected factory. The view is redrawn from the model's comparisons
 * stream, and each removal error shows a toast and is logged. Clicks in the view go either to the
 * model's removal methods or to handleCategoryClick. The router is set in onCreateView and the
 * view model field at the end of onViewCreated, and the click handlers rely on both being set by
 * the time they run.
 */
package comparison.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.AnalyticsTracker
import app.container.ScreenFactory
import app.ui.extensions.routerOf
import app.ui.extensions.showToast
import logging.ErrorLogger as Logger
import com.github.terrakok.cicerone.Router
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_comparison.*
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.ComparisonCategoryWithProducts

class ComparisonFragment : Fragment() {
    companion object {
        fun newInstance(): ComparisonFragment = ComparisonFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory and the tracker are set before any
        // later lifecycle step uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // requireParentFragment throws if this fragment is not nested in another fragment, so this
        // screen must be shown inside a parent fragment.
        router = requireParentFragment().routerOf()
        return inflater.inflate(R.layout.fragment_comparison, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // These handlers read the viewModel field only when a click happens, not here. The field
        // is assigned at the end of this method.
        viewHolder = ComparisonView(compareContainer).configure {
            setOnCategoryClick { handleCategoryClick(it) }
            setOnProductClick { viewModel.removeComparison(it) }
            setOnCompareClick { viewModel.removeAllComparisons() }
        }
        val viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(ComparisonViewModel::class.java)
        observeCategories(viewModel)
        observeErrors(viewModel)
        this.viewModel = viewModel
    }

    private fun observeCategories(viewModel: ComparisonViewModel) {
        // Because the observer is tied to viewLifecycleOwner, updates stop when the view is
        // destroyed and never reach a view holder that is gone.
        viewModel.comparisons.observe(viewLifecycleOwner, Observer {
            updateCategories(it)
        })
    }

    private fun updateCategories(list: List<ComparisonCategoryWithProducts>?) {
        // A null list is shown as an empty list.
        viewHolder.showItems(list ?: emptyList())
    }

    private fun observeErrors(viewModel: ComparisonViewModel) {
        viewModel.getRemoveAllErrors().observe(viewLifecycleOwner, Observer {
            showAllRemoveError(it)
        })
        viewModel.getRemoveErrors().observe(viewLifecycleOwner, Observer {
            showCategoryRemoveError(it)
        })
    }

    private fun showAllRemoveError(e: Throwable) {
        requireContext().showToast(R.string.comparison_error_all_categories_not_removed)
        Logger.errorWithMessage(
            e,
            "Categories was not removed from comparison"
        )
    }

    private fun showCategoryRemoveError(e: Throwable?) {
        // A null error is ignored, so no toast is shown and nothing is logged.
        if (e != null) {
            requireContext().showToast(R.string.comparison_error_category_not_removed)
            Logger.errorWithMessage(
                e,
                "Categories was not removed from comparison"
            )
        }
    }

    private fun handleCategoryClick(model: ComparisonCategoryWithProducts) {
        val productCount = model.products.size
        // A category must hold at least two products to be opened. With 3 products it navigates
        // and tracks 3. With 1 product it only shows a toast.
        if (productCount >= 2) {
            router.navigateTo(ScreenFactory.comparisonCategoryScreenFactory(model))
            analytic.track(AnalyticsTracker.Event.ComparisonGroupTapped(productCount))
        } else {
            requireContext().showToast(
                R.string.comparison_error_add_one_more_product
            )
        }
    }

    // region Fields
    private lateinit var viewModel: ComparisonViewModel
    private lateinit var viewHolder: ComparisonView
    private lateinit var router: Router
    // endregion
}

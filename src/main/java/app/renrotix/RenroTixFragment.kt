/*
 * A fragment that shows recommended products in three tabs, LEAVE, REMOVE and PUT, and lets the
 * user print them. onCreate restores the product list, layout type, history flag and scanned ids
 * from saved state or from the arguments. onViewCreated reads those values, so onCreate must run
 * first. onViewCreated also wires a ViewPager2 to a TabLayout, sends tab, print and finish clicks
 * to analytics, and observes the view model. A print click asks the view model for printers; its
 * SelectPrinter action opens a popup, and the chosen name goes to printLayout. A successful print
 * enables the finish button, and finishing resets the parent container.
 */
package app.renrotix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.analytics.AnalyticsTracker
import app.container.ScreenFactory
import app.container.asContainerController
import dagger.android.support.AndroidSupportInjection
import app.dialog2.InfoDialog
import navigation.Router
import app.resources.ViewIds
import app.ui.showPopupMenu
import app.ui.extensions.routerOf
import app.ui.extensions.showToastRes as showToast
import javax.inject.Inject
import kotlin.properties.Delegates
import layout.recommendation.RecommendationPagerAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.RenroTixType
import ua.lanlefen.domain.models.network.LayoutType

/**
 * The layout is inflated through the Fragment constructor. The class implements
 * LayoutRecommendations, and the pager adapter gets this fragment, so it can reach selectLayout,
 * getLayoutType and getRecommendedProducts.
 */
class RenroTixFragment : Fragment(R.layout.fragment_layout_recommendations), LayoutRecommendations {

    /**
     * Injected in onAttach, before super.onAttach, so it is ready by the time onCreate builds the
     * view model.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    private lateinit var viewModel: PrintLayoutViewModel

    /**
     * Set from the parent fragment in onViewCreated. Calling selectLayout or pressing the toolbar
     * navigation before that throws UninitializedPropertyAccessException.
     */
    private lateinit var router: Router
    /**
     * Kept only as the anchor for the printer popup. It is cleared in onDestroyView so the
     * fragment does not keep a destroyed view.
     */
    private var printButton: View? = null
    /**
     * The notNull delegate throws IllegalStateException if this is read before onCreate assigns
     * it.
     */
    private var isHistoryMode: Boolean by Delegates.notNull()
    /**
     * Held in LiveData so the filtered lists from getRecommendedProducts follow any change to the
     * value.
     */
    private val products = MutableLiveData<List<RenroTixProduct>>()
    private lateinit var layoutType: LayoutType

    /**
     * Taken when the instance is constructed and sent with every print. It is not written to
     * outState, so a recreated fragment gets a new time.
     */
    private val createdAtMillis: Long = System.currentTimeMillis()
    private lateinit var scannedIds: List<String>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider).get(PrintLayoutViewModel::class.java)
        (savedInstanceState ?: arguments)?.run {
            // The reified type is ArrayList because the factories and onSaveInstanceState store
            // the list with putSerializable as an ArrayList.
            products.value = requireValue<ArrayList<RenroTixProduct>>(LayoutArgKey.PRODUCTS)
            layoutType = requireValue(LayoutArgKey.LAYOUT_TYPE)
            isHistoryMode = requireValue(LayoutArgKey.IS_HISTORY_MODE)
            scannedIds = requireValue<List<String>>(LayoutArgKey.SCANNED_IDS)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        printButton = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The lists are copied into ArrayList because putSerializable needs a Serializable value,
        // and the List interface is not one.
        products.value?.let { outState.putSerializable(LayoutArgKey.PRODUCTS, ArrayList(it)) }
        outState.putSerializable(LayoutArgKey.SCANNED_IDS, ArrayList(scannedIds))
        outState.putBoolean(LayoutArgKey.IS_HISTORY_MODE, isHistoryMode)
        outState.putParcelable(LayoutArgKey.LAYOUT_TYPE, layoutType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Computed once and captured by the tab, finish and print listeners for their analytics
        // events.
        val isPromoPlace = layoutType is LayoutType.PromoPlace

        // requireParentFragment throws IllegalStateException if this fragment is not nested in
        // another fragment.
        val screen = requireParentFragment()
        router = screen.routerOf()

        printButton = view.findViewById(Representing.layout_print)
        // In history mode only the print info text and the finish button are hidden; printing
        // stays available.
        if (isHistoryMode) {
            view.findViewById<TextView>(Representing.layout_print_info).visibility = View.GONE
            view.findViewById<Button>(Representing.layout_finish).visibility = View.GONE
        }

        view.findViewById<Toolbar>(Representing.layout_toolbar)
            .setNavigationOnClickListener { onNavigationClick(view) }
        view.findViewById<ViewPager2>(Representing.layout_pager).adapter =
            RecommendationPagerAdapter(this)
        // Swiping is turned off, so pages change only through the tabs.
        view.findViewById<ViewPager2>(Representing.layout_pager).isUserInputEnabled = false

        val tabLayout = view.findViewById<TabLayout>(Representing.layout_tabs)
        // attach throws if the pager has no adapter, so the adapter must be set above first. The
        // mediator then calls configureTab for each page position.
        TabLayoutMediator(tabLayout, view.findViewById(Representing.layout_pager)) { tab, position ->
            configureTab(view, tab, position)
        }.attach()

        view.findViewById<Button>(Representing.layout_finish)
            .setOnClickListener { onFinishClick(isPromoPlace, view) }
        view.findViewById<Button>(Representing.layout_print)
            .setOnClickListener { onPrintClick(isPromoPlace, view) }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab returns from onTabSelected without tracking. Otherwise the position
                // maps to a type, and that type picks the event.
                val event = when (RenroTixType.typeByUIPosition(tab?.position ?: return)) {
                    RenroTixType.LEAVE -> AnalyticsTracker.Event.Layout.leave(
                        isPromoPlace
                    )
                    RenroTixType.REMOVE -> AnalyticsTracker.Event.Layout.remove(
                        isPromoPlace
                    )
                    RenroTixType.PUT -> AnalyticsTracker.Event.Layout.put(
                        isPromoPlace
                    )
                }
                analytic.track(event)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        // While loading, the print button turns INVISIBLE, so it keeps its space, and the progress
        // bar shows. When not loading, the progress bar is GONE.
        viewModel.getIsLoading().observe(viewLifecycleOwner, Observer {
            view.findViewById<Button>(Representing.layout_print).visibility =
                if (it) View.INVISIBLE else View.VISIBLE
            view.findViewById<ProgressBar>(Representing.layout_progress).visibility =
                if (it) View.VISIBLE else View.GONE
        })

        // Each action either opens the printer popup with the offered names or explains that no
        // printer is selected.
        viewModel.getNavigationActions().observe(viewLifecycleOwner, Observer {
            when (it) {
                is PrintLayoutViewModel.NavigationAction.SelectPrinter -> showPrintOptions(it.names)
                is PrintLayoutViewModel.NavigationAction.NoPrinterSelected -> showPrintingInfoDialog()
            }
        })

        viewModel.getMessageResId().observe(viewLifecycleOwner, Observer {
            showToast(it)
        })

        // Any emission enables the finish button; the emitted value is ignored.
        viewModel.getPrintSuccess().observe(viewLifecycleOwner, Observer {
            view.findViewById<Button>(Representing.layout_finish).isEnabled = true
        })
    }

    private fun onNavigationClick(view: View) {
        router.exit()
    }

    /**
     * The inflate call passes the container for layout params but does not attach to it, because
     * the tab owns the view. The count uses the products value at the moment the tab is configured
     * and is not observed later. For example, products LEAVE, LEAVE and PUT give LEAVE 2, REMOVE 0
     * and PUT 1.
     */
    private fun configureTab(parent: View, tab: TabLayout.Tab, position: Int) {
        val tabView = LayoutInflater.from(requireContext())
            .inflate(
                R.layout.item_layout_recommendation_tab,
                parent.findViewById<ConstraintLayout>(Representing.layout_tabs_view),
                false
            )
        val type = RenroTixType.typeByUIPosition(position)

        tabView.findViewById<TextView>(Representing.layout_tab_title).text = when (type) {
            RenroTixType.LEAVE -> parent.context.getString(R.string.layout_recommendations_leave)
            RenroTixType.REMOVE -> parent.context.getString(R.string.layout_recommendations_remove)
            RenroTixType.PUT -> parent.context.getString(R.string.layout_recommendations_put)
        }
        tabView.findViewById<TextView>(Representing.layout_tab_count).text = countProductsOfType(
            type, products.value ?: emptyList()
        ).toString()

        tab.customView = tabView
    }

    /**
     * The event is tracked before the dialog opens. The screen resets only if the user confirms.
     */
    private fun onFinishClick(isPromoPlace: Boolean, view: View) {
        analytic.track(AnalyticsTracker.Event.Layout.complete(isPromoPlace))
        showExitDialog {
            requireParentFragment().asContainerController().resetScreen()
        }
    }

    /**
     * The printer list comes back through the navigation-actions observer, not as a return value.
     */
    private fun onPrintClick(isPromoPlace: Boolean, view: View) {
        analytic.track(AnalyticsTracker.Event.Layout.report(isPromoPlace))
        viewModel.fetchPrinters()
    }

    override fun selectLayout(productId: String) {
        router.navigateTo(ScreenFactory.productScreenFactory(productId))
    }

    override fun getLayoutType() = layoutType

    /**
     * Each call builds a new mapped LiveData that filters by type. For products LEAVE, PUT and
     * LEAVE with type LEAVE, it emits the two LEAVE items.
     */
    override fun getRecommendedProducts(
        type: RenroTixType
    ): LiveData<List<RenroTixProduct>> {
        return Transformations.map(products) {
            it.filter { res -> res.type == type }
        }
    }

    private fun countProductsOfType(
        type: RenroTixType, data: List<RenroTixProduct>
    ) = data.count { it.type == type }

    /**
     * The positive button dismisses the dialog and then runs onExit. The negative button only
     * dismisses.
     */
    private fun showExitDialog(onExit: () -> Unit) {
        InfoDialog.show(requireContext()) {
            setTitle(getString(R.string.layout_recommendations_exit_title))
            setMessage(getString(R.string.layout_recommendations_exit_message))
            setPositiveButton(getString(R.string.layout_recommendations_exit_close)) { di, _ ->
                di.dismiss()
                onExit()
            }
            setNegativeButton(getString(R.string.layout_recommendations_exit_cancel)) { di, _ ->
                di.dismiss()
            }
        }
    }

    /**
     * toSet removes equal entries and keeps first-seen order, so the menu index maps back through
     * elementAt. For example, [A, B, A] becomes {A, B}, and index 1 selects B. requireNotNull
     * throws if the view was already destroyed.
     */
    private fun showPrintOptions(printNames: List<PrintLayoutViewModel.PrinterName>) {
        val printers = printNames.toSet()
        requireContext().showPopupMenu(
            values = printers.map { it.name },
            anchor = requireNotNull(printButton)
        ) {
            val selected = printers.elementAt(it)
            products.value?.let { products ->
                val isOmnichannel = !isHistoryMode
                viewModel.printLayout(products, layoutType, selected.name, scannedIds, createdAtMillis, isOmnichannel)
            }
        }
    }

    private fun showPrintingInfoDialog() {
        InfoDialog.show(requireContext()) {
            setTitle(R.string.invoice_print)
            setMessage(R.string.invoice_printing_info)
            setPositiveButton(R.string.invoice_understand) { di, _ ->
                di.dismiss()
            }
        }
    }

    /** Reads a required value from the bundle, failing if the key is absent or the value has another type. */
    private inline fun <reified T> Bundle.requireValue(key: String): T {
        check(containsKey(key)) { "Value with key $key not found." }
        // The as? cast checks only the erased class, so list element types are not verified. A
        // present key with a null or mismatched value makes requireNotNull throw
        // IllegalArgumentException.
        return requireNotNull(get(key) as? T)
    }

    companion object {
        /**
         * This differs from newInstanceAlt only in IS_HISTORY_MODE, which is false here.
         */
        fun newInstance(
            products: List<RenroTixProduct>,
            scannedIds: List<String>,
            layoutType: LayoutType
        ) = RenroTixFragment().apply {
            // Builds the same four keys that onCreate requires. The lists are copied into
            // ArrayList for putSerializable.
            val args = Bundle()
            args.putSerializable(LayoutArgKey.PRODUCTS, ArrayList(products))
            args.putParcelable(LayoutArgKey.LAYOUT_TYPE, layoutType)
            args.putBoolean(LayoutArgKey.IS_HISTORY_MODE, false)
            args.putSerializable(LayoutArgKey.SCANNED_IDS, ArrayList(scannedIds))
            arguments = args
        }

        fun newInstanceAlt(
            products: List<RenroTixProduct>,
            scannedIds: List<String>,
            layoutType: LayoutType
        ) = RenroTixFragment().apply {
            val args = Bundle()
            args.putSerializable(LayoutArgKey.PRODUCTS, ArrayList(products))
            args.putParcelable(LayoutArgKey.LAYOUT_TYPE, layoutType)
            // With this flag set, the finish button and info text are hidden, and prints go out
            // with isOmnichannel false.
            args.putBoolean(LayoutArgKey.IS_HISTORY_MODE, true)
            args.putSerializable(LayoutArgKey.SCANNED_IDS, ArrayList(scannedIds))
            arguments = args
        }
    }

    /**
     * These keys are shared by the factories, onSaveInstanceState and onCreate. A key changed in
     * one place only would make requireValue fail on restore.
     */
    private object LayoutArgKey {
        const val PRODUCTS = ".bundle.products"
        const val LAYOUT_TYPE = ".bundle.layout_type"
        const val IS_HISTORY_MODE = ".bundle.is_history_mode"
        const val SCANNED_IDS = ".bundle.scanned_ids"
    }

    /**
     * Every findViewById in this fragment goes through these ids from ViewIds.
     */
    private object Representing {
        val layout_toolbar = ViewIds.layoutRecommendationsToolbar
        val layout_finish = ViewIds.layoutRecommendationsFinishButton
        val layout_print = ViewIds.layoutRecommendationsPrintButton
        val layout_print_info = ViewIds.renroTixStepTextView
        val layout_pager = ViewIds.layoutRecommendationsViewPager
        val layout_tabs = ViewIds.layoutRecommendationsTabLayout
        val layout_tabs_view = ViewIds.layoutRecommendationsContainer
        val layout_tab_title = ViewIds.recommendationTabTitleTextView
        val layout_tab_count = ViewIds.recommendationTabCountTextView
        val layout_progress = ViewIds.layoutRecommendationsPrintProgressBar
    }
}

/*
 * Shows the user's price tag list from PriceTagViewModel, passes taps to the view model, and turns
 * the view model's events into navigation, dialogs or activity launches. Injection happens in
 * onAttach, the view model is obtained in onCreate from the injected factory, and onViewCreated
 * wires the click listeners and subscribes to the state, events and button-visibility streams.
 * Through observeState, buildPriceTagItems converts a ViewModelState into adapter rows and
 * updatePriceTagsList receives row lists. It uses them to switch between the empty screen and the
 * list. Each item row holds lambdas that send events or removals back to the same view model, so
 * taps come back through the events observer.
 */
package pricetag

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import pricetag2.SearchPriceTagDialog as ManualEntryDialog
import app.container.ScreenFactory
import pricetag.PriceTagViewModel.ViewEvent
import pricetag.PriceTagViewModel.ViewModelState
import app.pricetag.PriceTagAdapter
import app.injection.dialog.PriceTagFormatDialog
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.scanner.ScannerActivity
import ua.lanlefen.digitalassistant.presentation.screens.successfulPriceTagPrint.SuccessfulPriceTagPrintActivity
import ua.lanlefen.domain.models.entity.bonusWithGiftAndDiscount
import app.util2.PriceFormatter
import app.ui.extensions.routerOf
import dagger.android.support.AndroidSupportInjection

class PriceTagFragment : Fragment(R.layout.fragment_price_tag) {

    companion object {
        fun newInstance() = PriceTagFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    private lateinit var viewModel: PriceTagViewModel
    private val disposables = CompositeDisposable()

    /**
     * Injection must come before super.onAttach and before onCreate, because onCreate reads
     * viewModelFactory and would throw on an uninitialised lateinit otherwise.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, so the same view model instance is returned
        // while the fragment's ViewModelStore lives, including across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[PriceTagViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes current subscriptions but leaves the container usable, so a recreated
        // view can add to it again.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireParentFragment throws if this fragment is not hosted inside another fragment, so
        // the screen only works as a child fragment.
        val router = requireParentFragment().routerOf()
        val adapter = PriceTagAdapter()

        val priceTagItemsRecyclerView = view.findViewById<RecyclerView>(ViewIds.priceTagItemsRecyclerView)
        priceTagItemsRecyclerView.adapter = adapter

        view.findViewById<Toolbar>(ViewIds.priceTagToolbar).setNavigationOnClickListener {
            router.exit()
            analytic.track(AnalyticsTracker.Event.PriceTagExit())
        }
        view.findViewById<ImageButton>(ViewIds.elraTraImageButton).setOnClickListener {
            router.navigateTo(ScreenFactory.elraTraScreenFactory())
            analytic.track(AnalyticsTracker.Event.ElraTra())
        }
        view.findViewById<Button>(ViewIds.priceTagRetryButton).setOnClickListener {
            viewModel.retry()
        }
        view.findViewById<Button>(ViewIds.priceTagRefreshButton).setOnClickListener {
            viewModel.refresh()
        }
        view.findViewById<ConstraintLayout>(ViewIds.priceTagEmptyContainer)
            .findViewById<TextView>(ViewIds.scanTextView).setOnClickListener {
                viewModel.sendEvent(ViewEvent.Scan)
            }
        view.findViewById<ConstraintLayout>(ViewIds.priceTagEmptyContainer)
            .findViewById<TextView>(ViewIds.addManuallyTextView).setOnClickListener {
                viewModel.sendEvent(ViewEvent.ManualEntry)
            }

        // The second lambda maps a state to rows and the first lambda takes a row list; the forced
        // unwrap in the mapper throws if a null state reaches it.
        viewModel.observeState(viewLifecycleOwner, {
            updatePriceTagsList(view, adapter, it)
        }, {
            buildPriceTagItems(it!!, viewModel, requireActivity().applicationContext)
        })

        viewModel.events.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ViewEvent.Scan -> {
                    ScannerActivity.startProductDetails(requireContext())
                }
                is ViewEvent.ManualEntry -> {
                    val fragmentDialog = requireActivity()
                    val tag = ManualEntryDialog::class.simpleName
                    // Looking the dialog up by tag first reuses one already in the fragment
                    // manager, so repeated ManualEntry events do not stack duplicate dialogs.
                    val dialog = (fragmentDialog.supportFragmentManager.findFragmentByTag(tag)
                            as?  ManualEntryDialog) ?: ManualEntryDialog.newInstance()

                    if (!dialog.isAdded) {
                        dialog.show(fragmentDialog.supportFragmentManager, tag)
                    }
                }
                is ViewEvent.ItemDetails -> {
                    val fragmentDialog = requireActivity()
                    val tag = PriceTagFormatDialog::class.simpleName
                    val dialog = (fragmentDialog.supportFragmentManager.findFragmentByTag(tag)
                            as?  PriceTagFormatDialog) ?: PriceTagFormatDialog.newInstance(it.entities)

                    // The callback is reassigned on every ItemDetails event, whether the dialog
                    // was found or newly created. It starts the success activity with this event's
                    // entities and the print data the dialog passes in.
                    dialog.printCallback = { printData ->
                        SuccessfulPriceTagPrintActivity.start(dialog.requireContext(),
                            it.entities, printData)
                    }

                    if (!dialog.isAdded) {
                        dialog.show(fragmentDialog.supportFragmentManager, tag)
                    }
                }
                is ViewEvent.ProductOpen -> {
                    router.navigateTo(ScreenFactory.productScreenFactory(it.productId))
                }
            }
        })

        viewModel.buttonVisibility.observe(viewLifecycleOwner, Observer {
            view.findViewById<ImageButton>(ViewIds.elraTraImageButton).setVisibility(
                when (it) {
                    true -> VISIBLE
                    else -> GONE
                }
            )
        })
    }

    private fun buildPriceTagItems(
        state: ViewModelState,
        viewModel: PriceTagViewModel,
        context: Context,
    ): List<PriceTagAdapter.PriceTagRow> {
        // For each entity, price is filled only when ordinary exceeds discount. For example,
        // ordinary 120 and discount 100 give both prices, equal values give only discountPrice,
        // and a missing price gives neither. isAvailable is false when remainInShop is 0 or below.
        // Three entities yield four rows including the footer, while zero entities yield an empty
        // list.
        val priceTagItems = state.items.map { entity ->
            PriceTagAdapter.PriceTagRow.PriceTagItem(
                name = entity.name,
                count = context.getString(R.string.label_quantity_short_format,
                    entity.remainInShop),
                isAvailable = entity.remainInShop > 0,
                price = entity.price?.let { PriceFormatter.format(it.ordinary, context) }
                    .takeIf { entity.price?.let { price -> price.ordinary > price.discount } == true },
                discountPrice = entity.price?.let { PriceFormatter.format(it.discount, context) },
                bonuses = entity.bonusWithGiftAndDiscount(context),
                imageUrl = entity.imageUrl,
                printClickHandler = { viewModel.sendEvent(ViewEvent.ItemDetails(listOf(entity))) },
                deleteClickHandler = { viewModel.removeItem(entity) },
                swipeHandler = {},
                clickHandler = { viewModel.sendEvent(ViewEvent.ProductOpen(entity.productId)) },
            )
        }
        // The footer is shown only when there is at least one price tag
        return priceTagItems.plus(PriceTagAdapter.PriceTagRow.AddPriceTag(
            scanClickHandler = { viewModel.sendEvent(ViewEvent.Scan) },
            searchClickHandler = { viewModel.sendEvent(ViewEvent.ManualEntry) })
        ).takeIf { priceTagItems.isNotEmpty() } ?: listOf()
    }

    /**
     * Because buildPriceTagItems returns either an empty list or at least two rows, empty input
     * shows only the empty container, and any other input shows the list and the footer container
     * instead.
     */
    private fun updatePriceTagsList(
        view: View,
        adapter: PriceTagAdapter,
        items: List<PriceTagAdapter.PriceTagRow>,
    ) {
        view.findViewById<ConstraintLayout>(ViewIds.priceTagEmptyContainer).let {
            it.visibility = if (items.isEmpty()) VISIBLE else GONE
        }
        view.findViewById<RecyclerView>(ViewIds.priceTagItemsRecyclerView).let {
            it.visibility = if (items.isNotEmpty()) VISIBLE else GONE
        }
        view.findViewById<LinearLayout>(ViewIds.priceTagFooterContainer).let {
            it.visibility = if (items.isEmpty()) GONE else VISIBLE
        }

        adapter.replaceItems(items)
    }
}

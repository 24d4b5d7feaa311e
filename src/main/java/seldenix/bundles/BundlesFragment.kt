/*
 * Turns taps on a bundle or one of its items into an analytics event and an add-to-basket call on
 * a view model shared with the parent fragment. It redraws from that model's bundles, basket items
 * and add results.
 */
package seldenix.bundles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.seldenix.BundlesViewHolder
import app.ui.state.Failure
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import seldenix.SeldenixViewModel as SharedViewModel

/**
 * The bundles page of the add-ons pager: the bundles that its parent SeldenixFragment loaded into the
 * shared view model, added to the active basket from here.
 */
class BundlesFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: AnalyticsTracker

    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var viewHolder: BundlesViewHolder

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so both injected fields are set by the time
        // onCreate reads viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireParentFragment returns the view model stored on the parent, so this
        // page sees what the parent loaded. It throws IllegalStateException if no fragment hosts
        // this one.
        sharedViewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(SharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_seldenix_bundles, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewHolder is lateinit and set only here, so touching it before onViewCreated throws.
        viewHolder = BundlesViewHolder(view).apply {
            onBundleClick = { bundleId, bundleItems ->
                analytics.track(AnalyticsTracker.Event.BundleAddToBasketFromBasket())
                sharedViewModel.addBundleToActiveBasket(bundleId, bundleItems)
            }
            onBundleItemClick = { bundleId, bundleItem, quantity ->
                analytics.track(AnalyticsTracker.Event.BundleAddToBasketFromBasket())
                sharedViewModel.addOneMoreBundleToActiveBasket(bundleId, bundleItem, quantity)
            }
        }
        // With viewLifecycleOwner, delivery stops when the view is destroyed, and a recreated view
        // gets the latest values again.
        sharedViewModel.getBundles().observe(viewLifecycleOwner, viewHolder::showBundles)
        sharedViewModel.getBasketItems().observe(viewLifecycleOwner, viewHolder::submitItems)
        // A failed add redraws its bundle, which gives the bundle's basket button back.
        sharedViewModel.getAddBundleResult().observe(viewLifecycleOwner) { (status, bundleId) ->
            if (status is Failure) viewHolder.highlightBundle(bundleId)
        }
    }

    companion object {
        /**
         * Takes no arguments, because everything the page shows comes from the shared view model.
         */
        fun newInstance(): BundlesFragment {
            return BundlesFragment()
        }
    }
}

/*
 * Shows the cash list of conditional shares inside a parent fragment and drives it from a
 * SharesViewModel owned by that parent. The list stream fills the ConditionalSharesSection,
 * empties it or shows an error, while a separate apply-result stream only toggles progress and
 * errors. Tapping a share asks the view model to apply it with cash payment and records an
 * analytics event. The section is built in onViewCreated, and both observers use lifecycles that
 * deliver values only once the fragment is started, which happens after the view exists.
 */
package share.cash.ui

import logging.ErrorLogger as Logger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import shares.SharesViewModel
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.network.ConditionalShare
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ConditionalSharesFragment : Fragment() {

    companion object {
        fun create(): ConditionalSharesFragment {
            return ConditionalSharesFragment()
        }
    }

    private lateinit var viewHolder: ConditionalSharesSection
    private lateinit var sharedViewModel: SharesViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    private fun observeSharedState(vm: SharesViewModel) {
        // This observer uses the fragment's own lifecycle because it is registered in onCreate,
        // before any view lifecycle exists; LiveData holds back values until the fragment is
        // started, and by then viewHolder has been set.
        vm.applyResult.observe(this, Observer {
            onSharedStateChanged(it)
        })
    }

    /**
     * Apply results carry nothing to display, so only the progress and error state change.
     */
    private fun onSharedStateChanged(state: Result<Any>) {
        when (state) {
            is Success<Any> -> {
                viewHolder.setProgressVisible(false)
            }

            is Failure -> {
                viewHolder.setProgressVisible(false)
                viewHolder.showError(state.error)

                Logger.log(state.error)
            }

            is Loading -> {
                viewHolder.setProgressVisible(true)
                viewHolder.hideError()
            }
        }

    }

    private fun observePaymentState(vm: SharesViewModel) {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and added again for the next view.
        vm.cashShares.observe(viewLifecycleOwner, Observer {
            onPaymentStateChanged(it)
        })
    }

    private fun onPaymentStateChanged(state: Result<List<ConditionalShare>>) {
        when (state) {
            is Success<List<ConditionalShare>> -> {
                viewHolder.setProgressVisible(false)
                // An empty list shows the empty view and is still submitted, which clears any rows
                // left from before.
                viewHolder.setEmptyVisible(state.value.isEmpty())
                viewHolder.setShares(state.value)
            }

            is Failure -> {
                viewHolder.setProgressVisible(false)
                viewHolder.showError(state.error)

                Logger.log(state.error)
            }

            is Loading -> {
                viewHolder.setProgressVisible(true)
                // The empty view is hidden while loading so that it does not appear next to the
                // progress indicator.
                viewHolder.setEmptyVisible(false)
                viewHolder.hideError()
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory and analytic are already set
        // when onCreate reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws if this fragment is not nested inside another fragment.
        val parent = this.requireParentFragment()
        // The view model is scoped to the parent fragment, so this fragment gets the same
        // SharesViewModel instance as anything else that requests it from that parent.
        sharedViewModel = ViewModelProvider(parent, viewModelFactory)[SharesViewModel::class.java]

        observeSharedState(sharedViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_share_cash, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewHolder = ConditionalSharesSection(view).setup {
            setOnShareClickListener {
                // The tapped share is always applied as a cash payment from this list.
                sharedViewModel.applyShare(it, PaymentType.CASH)
                analytic.track(AnalyticsTracker.Event.SalesAddToBasket())
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observePaymentState(sharedViewModel)
    }

}

/*
 * Shows the credit conditional shares screen, with dependencies injected in onAttach. It uses a
 * SharesViewModel obtained from the parent fragment's store, so it shares state with that
 * fragment. Two observers drive the same CyveDexViewHolder: applyResult is observed from onCreate
 * with the fragment as owner, and filteredShares is observed from onActivityCreated with the
 * view's lifecycle. The lifecycle order matters: injection, then the view model, then the view
 * holder built in onViewCreated, then the shares observer. Selecting a share applies it with the
 * CREDIT payment type and records an analytics event.
 */
package cyvedex.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import dagger.android.support.AndroidSupportInjection
import logging.logError
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import javax.inject.Inject
import shares.SharesViewModel
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.network.ConditionalShare

class CyveDexFragment : androidx.fragment.app.Fragment() {

    companion object {
        fun newInstance(): CyveDexFragment = CyveDexFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    private lateinit var sharedViewModel: SharesViewModel
    private lateinit var viewHolder: CyveDexViewHolder

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By this point onViewCreated has run, so viewHolder is initialized and viewLifecycleOwner
        // is available.
        observeBanksState(sharedViewModel)
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach makes viewModelFactory and analytic ready before
        // onCreate uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is shared with the parent fragment
        sharedViewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(SharesViewModel::class.java)
        // This observer is tied to the fragment's lifecycle, not the view's, so it stays
        // registered across view recreation.
        observeCreditState(sharedViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_share_credit, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // setup runs the lambda first and then copies onShareSelected into the adapter, so the
        // handler must be assigned inside the lambda.
        viewHolder = requireView().findViewById<FrameLayout>(R.id.cyveDexMainContainer).run { CyveDexViewHolder(rootView = this) }
            .setup {
                it.onShareSelected = {
                    sharedViewModel.applyShare(it, paymentMethod = PaymentType.CREDIT)
                    analytic.track(AnalyticsTracker.Event.SalesCreditAddToBasket())
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeBanksState(sharedViewModel: SharesViewModel) {
        sharedViewModel.filteredShares.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Loading -> {
                    viewHolder.run {
                        setProgressVisible(true)
                        setEmptyVisible(false)
                        hideError()
                    }
                }

                is Success<List<ConditionalShare>> -> {
                    viewHolder.run {
                        setProgressVisible(false)
                        // The list is still submitted when empty; the empty view is shown beside
                        // it.
                        setEmptyVisible(result.value.isEmpty())
                        setShares(result.value)
                    }
                }

                is Failure -> {
                    viewHolder.run {
                        setProgressVisible(false)
                        showError(result.error)
                    }
                    // The error is both shown and logged.
                    result.error.logError()
                }
            }
        }
    }

    private fun observeCreditState(sharedViewModel: SharesViewModel) {
        sharedViewModel.applyResult.observe(this) { state ->
            when (state) {
                is Loading -> {
                    // Unlike the shares observer, the empty view is left as it is while a share is
                    // being applied.
                    viewHolder.run {
                        setProgressVisible(true)
                        hideError()
                    }
                }

                is Success -> viewHolder.setProgressVisible(false)

                is Failure -> {
                    viewHolder.run {
                        setProgressVisible(false)
                        showError(state.error)
                    }
                    state.error.logError()
                }
            }
        }
    }
}

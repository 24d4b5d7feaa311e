/*
 * Shows the list of share groups, lets the user search and select shares, and submits the
 * selection through SelvoFenViewModel. Everything starts in onCreate: it creates the view model,
 * starts the fetch and registers LiveData observers. After that, onViewCreated builds
 * SelvoFenViewHolder and connects its listeners and the debounced search stream. Group and
 * selection updates fill the view holder, and the apply state switches the progress indicator and
 * closes the screen through the Router. Depending on the benefit checks, a submission may first
 * pass through a calculator dialog, an approval-code dialog, both or neither.
 */
package app.selvofen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.livedata.combine
import logging.ErrorLogger as Logger
import app.paging.Schedulers
import app.fendabex.BenefitCalculatorDialog
import app.sharing.ShareApprovalDialog
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import app.util2.ConnectivityHelper
import app.util2.FragmentResults
import app.util2.hideKeyboardForFragment
import app.ui.extensions.routerOf
import app.ui.extensions.showToast
import app.ui.extensions.showToastRes
import dagger.android.support.AndroidSupportInjection
import navigation.Router
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.SelvoFenGroup
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SelvoFenFragment : Fragment() {
    companion object {
        fun newInstance() = SelvoFenFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var scheduler: Schedulers

    @Inject
    lateinit var analytic: AnalyticsTracker

    private val disposables = CompositeDisposable()
    private lateinit var viewModel: SelvoFenViewModel
    private lateinit var viewHolder: SelvoFenViewHolder
    private lateinit var router: Router

    /**
     * combine merges the group result and the selected share ids, so the list is redrawn whenever
     * either one changes.
     */
    private fun observeShares(vm: SelvoFenViewModel) {
        combine(vm.groupsLiveData, vm.sharesLiveData)
            .observe(this, Observer { handleSharesState(it) })
    }

    private fun handleSharesState(
        state: Pair<Result<List<SelvoFenGroup>>, List<String>>
    ) {
        val (result, shareIds) = state
        // Loading falls through both branches, so the previous list stays on screen while a fetch
        // runs.
        if (result is Success) {
            viewHolder.showShares(result.value, shareIds)
        } else if (result is Failure) {
            Logger.log(result.error)
            ConnectivityHelper.showMessage(requireContext(), R.string.error_unknown)
        }
    }

    private fun observeApplyState(vm: SelvoFenViewModel) {
        vm.result.observe(this, Observer { handleApplyState(it) })
    }

    private fun handleApplyState(state: Result<*>) {
        if (state is Loading) {
            viewHolder.setApplying(true)
        } else if (state is Success) {
            viewHolder.setApplying(false)
            // Success closes this screen, so the selection is not shown again after it is applied.
            router.exit()
        } else if (state is Failure) {
            viewHolder.setApplying(false)
            showToastRes(R.string.manual_shares_applying_error)
        }
    }

    /**
     * Each value the view model posts here shows the maximum-count toast; the value itself carries
     * no data.
     */
    private fun observeMaxShares(vm: SelvoFenViewModel) {
        FragmentResults.observe(
            vm.sharesAppliedLiveData,
            this,
            Observer { showMaxSharesError(it) }
        )
    }

    private fun showMaxSharesError(v: Unit) {
        showToastRes(R.string.manual_shares_max_shares_count)
    }

    private fun bindSearchInput(holder: SelvoFenViewHolder) {
        holder.searchText
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribeOn(scheduler.computation())
            .observeOn(scheduler.mainThread())
            .subscribe { charSequence ->
                val searchBy = if (charSequence.isNullOrBlank()) null else charSequence
                viewModel.search(searchBy)
            }
            .addTo(disposables)
    }

    /**
     * With RA000079 the calculator asks for an amount first, and if RA000139 also holds, the
     * approval code is asked for afterwards and both are sent. With only RA000139 the code is sent
     * without an amount. With neither, applyShares is called with no arguments.
     */
    private fun handleShareRequest(vm: SelvoFenViewModel) {
        val callback: (Int?) -> Unit = {
            if (vm.hasSpecialBenefitRA000139()) {
                showApprovalDialog { code ->
                    vm.applyShares(code, it)
                }
            } else {
                vm.applyShares(amount = it)
            }
        }
        if (vm.hasSpecialBenefitRA000079()) {
            showBenefitCalculatorDialog(callback)
        } else if (vm.hasSpecialBenefitRA000139()) {
            showApprovalDialog { code ->
                vm.applyShares(code)
            }
        } else {
            vm.applyShares()
        }
    }

    private fun showBenefitCalculatorDialog(callback: (Int?) -> Unit) {
        val tag = "ShareBenefitCalculatorDialog"
        // Reuses a dialog already shown under this tag instead of opening a second one. The
        // callback is assigned in both cases, so a reused dialog reports to the current lambda.
        val dialog = requireFragmentManager()
            .findFragmentByTag(tag) as? BenefitCalculatorDialog
            ?: BenefitCalculatorDialog.newInstance().apply {
                show(this@SelvoFenFragment.requireFragmentManager(), tag)
            }
        dialog.onAmountSelected = callback
    }

    private fun showApprovalDialog(callback: (String) -> Unit) {
        val tag = "ShareManagerApprovalDialog"
        val dialog = requireFragmentManager()
            .findFragmentByTag(tag) as? ShareApprovalDialog
            ?: ShareApprovalDialog.newInstance().apply {
                show(this@SelvoFenFragment.requireFragmentManager(), tag)
            }
        dialog.setOnCodeEntered(callback)
    }

    // region LifeCycle
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before onCreate reads
        // it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = ViewModelProvider(this, viewModelFactory)
            .get(SelvoFenViewModel::class.java)
        // The observers are tied to the fragment lifecycle, so they deliver only once the fragment
        // is started, by which time onViewCreated has assigned viewHolder.
        vm.fetchSelvoFen()
        observeShares(vm)
        observeMaxShares(vm)
        observeApplyState(vm)
        viewModel = vm
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // requireParentFragment throws if this fragment is not hosted inside another fragment.
        router = requireParentFragment().routerOf()
        return inflater.inflate(R.layout.fragment_manual_shares, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the composite usable, so a recreated view can add a new
        // search subscription.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = SelvoFenViewHolder(view).setup {
            setNavigationListener {
                hideKeyboardForFragment()
                router.exit()
            }
            // setup passes this string-id listener to the adapter's selection callback, and it
            // removes that id from the view model.
            setSearchListener { sharedId ->
                viewModel.removeShare(sharedId)
            }
            setApplyListener {
                analytic.track(AnalyticsTracker.Event.ManualSalesAddToBasket())
                handleShareRequest(viewModel)
            }
            bindSearchInput(this)
        }
    }
    // endregion

}

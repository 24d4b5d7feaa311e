/*
 * Hosts the first delivery step: it gets a view model from the injected factory, renders its state
 * into a view holder through ViewStateMapper, and reacts to the view model's navigation and error
 * LiveData. A navigation step of Idle opens the recipient screen with request code 0. Its result
 * returns through onActivityResult into viewModel.setRecipient. A SecondStep is passed on to the
 * activity's router. Address-type clicks from the view holder are Rx subscriptions kept in
 * disposables.
 */
package app.delivery.firststep

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.delivery.getRouter
import app.delivery.DeliveryViewModel
import logging.ErrorLogger
import app.analytics.AnalyticsTracker
import delivery.DeliveryFirstStepViewHolder
import app.ui.extensions.showToastRes
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.delivery.DeliveryActivity
import ua.lanlefen.digitalassistant.presentation.screens.recipient.RecipientActivity
import ua.lanlefen.domain.models.network.DeliveryRecipientShipping

class DeliveryFirstStepFragment : Fragment() {

    companion object {
        fun create() = DeliveryFirstStepFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: DeliveryFirstStepViewModel
    private lateinit var router: DeliveryActivity.Navigator
    private val disposables = CompositeDisposable()

    @Inject lateinit var analytic: AnalyticsTracker

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the @Inject fields are set before onCreate
        // reads viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            resultCode != Activity.RESULT_OK -> super.onActivityResult(requestCode, resultCode, data)
            // Request code 0 matches the one passed to RecipientActivity.startForShipping in
            // handleNavigation.
            requestCode == 0 -> {
                val extras = data?.extras
                // Missing extras or a missing key throws IllegalArgumentException here, so a
                // result without a recipient stops at this point.
                require(extras?.containsKey(".result.recipient") ?: false) {
                    "Value with key .result.recipient not found."
                }
                requireNotNull(extras)
                check(extras.containsKey(".result.recipient")) {
                    "Value with key .result.recipient not found."
                }
                // An extra of any other type also throws, because the safe cast gives null.
                val recipient = requireNotNull(extras.get(".result.recipient") as? DeliveryRecipientShipping)
                viewModel.setRecipient(recipient)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment through ViewModelProvider, so the instance outlives
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DeliveryFirstStepViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Fetched again on each view creation; handleNavigation needs it set before a SecondStep
        // arrives.
        router = requireActivity().getRouter()
        return inflater.inflate(R.layout.fragment_delivery_first_step, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear keeps the CompositeDisposable usable, so bindAddressTypeClicks can add to it again
        // when a new view is created.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewHolder = DeliveryFirstStepViewHolder(view)
        // The mapper gets the view model so the built view state can carry click actions that call
        // back into it.
        viewModel.observeState(viewLifecycleOwner, viewHolder::render) { state ->
            ViewStateMapper.toViewState(state!!, requireActivity().applicationContext, viewModel)
        }

        observeNavigation(viewModel)

        observeBackendError(viewModel)
        bindAddressTypeClicks(viewHolder)
    }

    private fun observeNavigation(viewModel: DeliveryFirstStepViewModel) {
        // Tied to viewLifecycleOwner, so navigation events stop reaching this fragment once its
        // view is destroyed.
        viewModel.getNavigation().observe(viewLifecycleOwner, Observer { handleNavigation(it) })
    }

    private fun observeBackendError(viewModel: DeliveryFirstStepViewModel) {
        viewModel.getErrorMessageRes().observe(viewLifecycleOwner, Observer {
            showBackendError(it)
        })
    }

    private fun handleNavigation(navigation: DeliveryFirstStepViewModel.Step) {
        when (navigation) {
            is DeliveryFirstStepViewModel.Step.Idle -> {
                analytic.track(AnalyticsTracker.TitledScreen.RecipientChangeClicked())
                // The current selectedRecipient is handed over, and the picked one returns through
                // onActivityResult with request code 0.
                RecipientActivity.startForShipping(this, 0, viewModel.selectedRecipient)
            }
            is DeliveryFirstStepViewModel.Step.SecondStep -> {
                router.navigate(
                    DeliveryViewModel.DeliveryNavigation.SecondStep(
                        savedAddress = navigation.savedAddress,
                        data = navigation.data
                    )
                )
            }
        }
    }

    private fun showBackendError(errorMessageRes: Int?) {
        // A null resource id falls back to the generic backend error string.
        showToastRes(errorMessageRes ?: R.string.backend_default_error)
    }

    private fun bindAddressTypeClicks(viewHolder: DeliveryFirstStepViewHolder) {
        // Errors from the click stream are logged by ErrorLogger rather than reaching the
        // fragment.
        viewHolder.addressTypeSelections
            .subscribe({
                viewModel.setAddressType(it)
            }, ErrorLogger::logError)
            .addTo(disposables)
    }
}

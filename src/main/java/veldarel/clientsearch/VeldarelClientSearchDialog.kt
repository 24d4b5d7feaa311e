/*
 * Hosts the client search as a bottom sheet and renders the injected view model's mapped state
 * into a VeldarelClientSearchViewHolder. Typed queries go back to the view model as two input
 * streams. Outcomes return as view-model events, which call the host's onClientSelected or
 * onConfirmListener and then close the sheet. Errors other than not found become a toast, and the
 * input subscriptions live in a CompositeDisposable tied to the view's lifetime.
 */
package veldarel.clientsearch

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.extensions.isKeyboardVisibleFragment
import app.ui.extensions.showToastRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import logging.ErrorLogger
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.exception.ClientNotFoundException
import ua.lanlefen.domain.models.entity.Client

class VeldarelClientSearchDialog : BottomSheetDialogFragment() {

    companion object {

        /**
         * The style is set on the new instance here, so a sheet built with the bare constructor
         * lacks the above-keyboard bottom sheet theme.
         */
        fun newInstance(): VeldarelClientSearchDialog {
            return VeldarelClientSearchDialog().apply {
                setStyle(
                    DialogFragment.STYLE_NORMAL,
                    R.style.AppTheme_BottomSheet_AboveKeyboard
                )
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: VeldarelClientSearchViewModel
    private lateinit var viewHolder: VeldarelClientSearchViewHolder

    /**
     * Host callbacks are plain fields on this instance, and they are invoked only if they are set
     * when the event arrives.
     */
    var onClientSelected: ((selectedClient: Client) -> Unit)? = null
    var onConfirmListener: ( (number: String?, ikn: String?) -> Unit )? = null
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelFactory is ready when onCreate
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(VeldarelClientSearchViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_veldarel_client_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Using clear rather than dispose keeps the container usable, so bindInputs can add fresh
        // subscriptions when the view is created again.
        disposables.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // toggleSoftInput flips the current keyboard state, so it is called only while the
        // keyboard is visible.
        if (isKeyboardVisibleFragment()) {
            context
                ?.getSystemService(Context.INPUT_METHOD_SERVICE).let { it as? InputMethodManager }
                ?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The holder must exist before the observers below, because rendering and
        // observeSearchQuery both write into it.
        viewHolder = VeldarelClientSearchViewHolder(view)
        viewModel.observeState(
            viewLifecycleOwner,
            viewHolder::render,
            mapState = {
                toViewState(it, requireContext(), viewModel)
            })
        observeEvents(viewModel)
        observeErrors(viewModel)
        observeSearchQuery(viewModel)
        bindInputs(viewHolder)
    }

    private fun observeErrors(viewModel: VeldarelClientSearchViewModel) {
        // ClientNotFoundException is left to the view state, which shows the not-found screen. Any
        // other error is logged and shown as a generic toast.
        viewModel.errors.observe(viewLifecycleOwner, Observer { error ->
            when (error) {
                is ClientNotFoundException -> {
                    // Shown through the view state instead of a toast.
                }
                else -> {
                    ErrorLogger.log(error)
                    showToastRes(R.string.backend_default_error)
                }
            }
        })
    }

    private fun observeSearchQuery(viewModel: VeldarelClientSearchViewModel) {
        viewModel.searchQuery.observe(viewLifecycleOwner, Observer {
            viewHolder.setQuery(query = it)
        })
    }

    private fun observeEvents(viewModel: VeldarelClientSearchViewModel) {
        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is VeldarelClientSearchViewModel.Event.Dismiss -> {
                    dismiss()
                }

                is VeldarelClientSearchViewModel.Event.ClientSelected -> {
                    // The host receives the client before dismiss, while the fragment is still
                    // attached.
                    onClientSelected?.invoke(event.client)
                    dismiss()
                }

                is VeldarelClientSearchViewModel.Event.NewClient -> {
                    onConfirmListener?.let {
                        // The NewClient event is destructured into phone and ikn, and dismiss
                        // follows even when no listener is set.
                        val (phone, ikn) = event
                        it.invoke(phone, ikn)
                    }
                    dismiss()
                }
            }
        })
    }

    private fun bindInputs(holder: VeldarelClientSearchViewHolder) {
        // Every raw input emission goes to onQueryInput, while onQueryChanged receives only values
        // that differ from the previous one.
        holder.queryInputChanges()
            .subscribe(viewModel::onQueryInput)
            .addTo(disposables)
        holder.queryChanges()
            .distinctUntilChanged()
            .subscribe(viewModel::onQueryChanged)
            .addTo(disposables)
    }

}

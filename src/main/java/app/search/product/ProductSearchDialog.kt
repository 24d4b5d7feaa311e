/*
 * Runs a bottom-sheet dialog that searches for a single product and offers to add it to the
 * basket. The injected factory builds the view model in onCreate, and onViewCreated then wires the
 * pieces together. Typed queries flow from SearchProductView into the view model, and each state
 * comes back through mapToViewState to be rendered. Basket counts show as toasts, and an EXIT
 * navigation event dismisses the dialog. onStart keeps the sheet from being swiped away and makes
 * its peek height follow the laid-out content.
 */
package app.search.product

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.util2.ToastHelper
import app.util2.isKeyboardVisibleForFragment

import dagger.android.support.AndroidSupportInjection
import search.SearchViewModel as ProductSearchViewModel

import javax.inject.Inject

import ua.lanlefen.digitalassistant.R

class ProductSearchDialog : BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ProductSearchViewModel
    private lateinit var viewHolder: SearchProductView

    /**
     * Sets the theme before the fragment is shown, so the dialog it builds uses that style.
     */
    companion object Factory {
        fun create() = ProductSearchDialog().apply {
            setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheet_ShowKeyboard)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before onCreate reads
        // it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to this fragment keeps it across configuration changes and clears
        // it when the dialog is removed for good.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProductSearchViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The dialog already exists here, so the show listener can clear the sheet container's
        // default background and let the inflated layout's background show.
        dialog?.run {
            setOnShowListener {
                findViewById<View>(R.id.design_bottom_sheet)?.background = null
            }
        }
        return inflater.inflate(R.layout.dialog_search_product, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Toggle the keyboard off if it is still shown
        if (isKeyboardVisibleForFragment()) {
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0)
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        // With isHideable false, dragging the sheet down cannot hide it.
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.let { bottomSheetBehavior ->
            bottomSheetBehavior.isHideable = false
            // One listener a view, however often the dialog starts.
            view?.viewTreeObserver?.run {
                removeOnGlobalLayoutListener(peekHeightListener)
                addOnGlobalLayoutListener(peekHeightListener)
            }
        }
    }

    /**
     * Passes the laid-out height to the behavior on every layout pass, so the sheet rises when a
     * result shows below the search row. MATCH_PARENT is the fallback when the view is gone.
     */
    private val peekHeightListener = ViewTreeObserver.OnGlobalLayoutListener {
        (dialog as? BottomSheetDialog)?.behavior?.peekHeight = view?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every query emitted by the view is forwarded to the view model.
        viewHolder = SearchProductView(view).apply {
            searchChanges.subscribe { viewModel.onQueryChanged(it) }
        }

        // Each state is mapped with the current context and then rendered. Observing with
        // viewLifecycleOwner stops rendering once the view is destroyed.
        viewModel.observeState(viewLifecycleOwner, viewHolder::render) { state ->
            mapToViewState(state, requireContext(), viewModel)
        }
        observeCount(viewModel)
        observeExitEvents(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeCount(viewModel: ProductSearchViewModel) {
        // Each count the view model emits shows a toast.
        viewModel.getBasketCount().observe(viewLifecycleOwner) {
            ToastHelper.showToast(this, it)
        }
    }

    private fun observeExitEvents(viewModel: ProductSearchViewModel) {
        viewModel.getNavigationEvent().observe(viewLifecycleOwner) {
            // Navigation targets other than EXIT are ignored here.
            if (it == ProductSearchViewModel.NavTarget.EXIT) {
                dismiss()
            }
        }
    }
}

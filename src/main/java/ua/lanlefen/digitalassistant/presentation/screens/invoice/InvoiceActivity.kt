/*
 * Shows an invoice document for printing and passes user actions to a PrintInvoiceViewModel.
 * Callers start it with openRaldaRia or openDefault, which put a parcelable Mode in the intent.
 * onCreate reads that Mode, derives an optional basket id and passes it to getDocumentFilePath.
 * States from observeViewState go through mapToViewState and are drawn by render. Navigation
 * actions and errors arrive on two other observers, and injection must run before the view model
 * is built.
 */
package ua.lanlefen.digitalassistant.presentation.screens.invoice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialog2.InfoDialog
import app.ui.showPopupMenu
import app.util2.ConnectivityHelper
import invoice.print.mapToViewState
import invoice.print.PrintInvoiceViewModel
import invoice.print.PrintInvoiceViewModel.NavigationAction
import invoice.print.PrintInvoiceViewModel.NavigationAction.Dismiss
import invoice.print.PrintInvoiceViewModel.NavigationAction.NoPrinters
import invoice.print.PrintInvoiceViewModel.NavigationAction.OrderSuccessful
import invoice.print.PrintInvoiceViewModel.NavigationAction.SelectPrinter
import java.io.File
import javax.inject.Inject
import dagger.android.AndroidInjection
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.activity_invoice.*
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity

class InvoiceActivity : AppCompatActivity() {

    /**
     * Set by AndroidInjection.inject in onCreate and read only to build viewModel, so reading it
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PrintInvoiceViewModel

    /**
     * Carried in the intent as a Parcelable extra: RaldaRia holds a basket id, DefaultOrder holds
     * none.
     */
    private sealed class Mode : Parcelable {

        @Parcelize
        data class RaldaRia(val basketId: String) : Mode()

        @Parcelize
        object DefaultOrder : Mode()

    }

    companion object {

        /**
         * The basket id given here reaches getDocumentFilePath in onCreate.
         */
        fun openRaldaRia(context: Context, basketId: String) {
            Intent(context, InvoiceActivity::class.java).apply {
                putExtra(EXTRA_MODE, Mode.RaldaRia(basketId))
            }.also {
                context.startActivity(it)
            }
        }

        /**
         * No basket id is carried, so onCreate passes null to getDocumentFilePath.
         */
        fun openDefault(context: Context) {
            Intent(context, InvoiceActivity::class.java).apply {
                putExtra(EXTRA_MODE, Mode.DefaultOrder)
            }.also {
                context.startActivity(it)
            }
        }

        /**
         * The two openers and onCreate share this key, so renaming it in one place alone breaks
         * the lookup.
         */
        private const val EXTRA_MODE = ".extras.mode"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so viewModelFactory is set before any later step can use it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_invoice)

        val extras = intent.extras
        // An intent built without openRaldaRia or openDefault fails here. A missing key
        // throws IllegalArgumentException, and an extra of another type fails at the cast below.
        require(extras?.containsKey(EXTRA_MODE) == true) { "Value with key $EXTRA_MODE not found." }
        requireNotNull(extras)
        check(extras.containsKey(EXTRA_MODE)) { "Value with key $EXTRA_MODE not found." }
        val mode = requireNotNull(extras.get(EXTRA_MODE) as? Mode)

        // Only RaldaRia supplies an id, and DefaultOrder maps to null.
        val basketId = when (mode) {
            is Mode.RaldaRia -> mode.basketId
            else -> null
        }

        // ViewModelProvider keeps the same view model across configuration changes, but onCreate
        // runs again on recreation, so the document is requested and the observers are attached
        // again.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(PrintInvoiceViewModel::class.java).apply {
                observeViewState(this@InvoiceActivity,
                    renderer = { render(it) },
                    transform = { mapToViewState(it!!, this) })
                getDocumentFilePath(basketId)
                observeEvents()
                observeErrors()
            }
    }

    private fun PrintInvoiceViewModel.observeErrors() {
        errors.observe(this@InvoiceActivity, Observer { showError(it) })
    }

    private fun PrintInvoiceViewModel.observeEvents() {
        navigationActions.observe(this@InvoiceActivity, Observer { handleEvent(it) })
    }

    /**
     * Called for every new state and rebinds all views and listeners from that state alone, so it
     * keeps nothing between calls.
     */
    private fun render(state: ViewState) {

        // A non-null file reloads the viewer from its path on every render, not only when the file
        // changes.
        state.documentFile?.let {
            invoiceDocumentView.fromFile(it.path).show()
        }

        // The document view and its progress bar are exclusive: exactly one of them is VISIBLE at
        // a time.
        invoiceDocumentView.visibility = if (state.isDocumentProgressVisible.not()) VISIBLE else GONE

        invoiceDocumentProgressBar.visibility =
            if (state.isDocumentProgressVisible) VISIBLE else GONE

        invoiceFooterProgressBar.visibility =
            if (state.isFooterProgressVisible) VISIBLE else GONE

        invoiceToolbar.setNavigationOnClickListener { state.exitClickHandler() }

        invoicePrintButton.apply {
            // INVISIBLE rather than GONE keeps the button's space in the layout while the footer
            // spinner shows.
            visibility = if (state.isFooterProgressVisible) INVISIBLE else VISIBLE
            setOnClickListener { state.printClickHandler() }
        }
    }

    private fun handleEvent(action: NavigationAction) {
        // Dismiss and OrderSuccessful both finish the screen, and OrderSuccessful first opens the
        // success screen with the invoice number.
        when (action) {
            is Dismiss -> {
                finish()
            }

            is SelectPrinter -> {
                showPrintPicker(action.names,
                                action.documentPath)
            }

            is NoPrinters -> {
                showInfoDialog()
            }

            is OrderSuccessful -> {
                SuccessfulDocumentActivity.launchInvoice(this, action.invoiceNumber)
                finish()
            }
        }
    }

    private fun showInfoDialog() {
        InfoDialog.show(this) {
            val builder = this
            builder.setTitle(R.string.invoice_print)
            builder.setMessage(R.string.invoice_printing_info)
            // Pressing this button closes the dialog and then reports a screen view.
            builder.setPositiveButton(R.string.invoice_understand) { dialog, which ->
                dialog.dismiss()
                viewModel.logScreenView()
            }
        }
    }

    private fun showError(throwable: Throwable) {
        // The throwable is ignored, so every error shows the same backend message.
        ConnectivityHelper.showMessage(this@InvoiceActivity, R.string.backend_default_error)
    }

    /**
     * By default the menu is anchored to the print button, and a choice goes to
     * viewModel.printDocument with the document path.
     */
    private fun showPrintPicker(list: List<String>,
                                documentPath: String,
                                attachTo: View = invoicePrintButton,
                                onPrint: (String, String) -> Unit = viewModel::printDocument) {

        // toSet drops duplicate names and keeps first-seen order, and the picked index is mapped
        // back with elementAt. For example, ["A", "B", "A"] becomes {A, B}, so index 1 prints to
        // "B".
        val setPrinters = list.toSet()

        showPopupMenu(values = setPrinters,
                      anchor = attachTo,
                      onItemSelected = {
                          onPrint(setPrinters.elementAt(it), documentPath)
                      })
    }

    /**
     * The two handlers are held in the state so render can rebind the toolbar and print button
     * listeners each time.
     */
    data class ViewState(
        val documentFile: File?,
        val isDocumentProgressVisible: Boolean,
        val exitClickHandler: () -> Unit,
        val printClickHandler: () -> Unit,
        val isFooterProgressVisible: Boolean
    )

}

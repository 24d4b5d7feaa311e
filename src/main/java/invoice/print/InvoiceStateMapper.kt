/*
 * Turns the view model's State into the activity's ViewState: the file to show, two progress
 * flags, and click handlers that call back into the view model. The document spinner follows the
 * path request, while the footer spinner covers both the printer lookup and the print job.
 */
package invoice.print

import app.ui.state.Loading
import app.ui.state.Success
import invoice.print.PrintInvoiceViewModel.NavigationAction
import java.io.File
import ua.lanlefen.digitalassistant.presentation.screens.invoice.InvoiceActivity

fun mapToViewState(
    state: PrintInvoiceViewModel.State,
    viewModel: PrintInvoiceViewModel
) = buildViewState(state, viewModel)

private fun buildViewState(
    state: PrintInvoiceViewModel.State,
    viewModel: PrintInvoiceViewModel
): InvoiceActivity.ViewState {
    // Null unless the path request has succeeded; an unstarted, loading or failed request all
    // leave it null.
    val documentPath = (state.documentPathStatus as? Success)?.value
    // The file is handed out only until the document has been displayed.
    val documentFile = documentPath
        ?.takeIf { !state.documentIsDisplayed }
        ?.let(::File)

    return InvoiceActivity.ViewState(
        documentFile = documentFile,
        isDocumentProgressVisible = state.documentPathStatus is Loading,
        isFooterProgressVisible = state.printStatus is Loading ||
                state.printersListStatus is Loading,
        exitClickHandler = {
            viewModel.navigate(NavigationAction.Dismiss)
        },
        printClickHandler = {
            documentPath?.let(viewModel::fetchPrinters)
            Unit
        }
    )
}

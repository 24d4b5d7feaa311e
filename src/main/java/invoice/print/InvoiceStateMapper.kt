package invoice.print

import app.ui.state.Result
import invoice.print.PrintInvoiceViewModel.NavigationAction
import java.io.File
import ua.lanlefen.digitalassistant.presentation.screens.invoice.InvoiceActivity

/**
 * Only a successful path status yields a path. Loading, failure or no status leaves it null, so
 * print or share then does nothing.
 */
fun mapToViewState(
    state: PrintInvoiceViewModel.State,
    viewModel: PrintInvoiceViewModel
) = buildViewState(state, viewModel)

private fun buildViewState(
    state: PrintInvoiceViewModel.State,
    viewModel: PrintInvoiceViewModel
): InvoiceActivity.ViewState {
    val documentPath = (state.documentPathStatus as? Result.Success)?.value
    // The file is handed out only until the document has been displayed.
    val documentFile = documentPath
        ?.takeIf { !state.documentIsDisplayed }
        ?.let(::File)

    return InvoiceActivity.ViewState(
        documentFile = documentFile,
        isLoadingDocumentPath = state.documentPathStatus is Result.Loading,
        isActionEnabled = state.printStatus is Result.Loading ||
                state.printersListStatus is Result.Loading,
        onDismissAction = {
            viewModel.navigate(NavigationAction.Dismiss)
        },
        onPrintOrShareAction = {
            documentPath?.let(viewModel::fetchPrinters)
        }
    )
}

/*
 * Turns the bank-link view model's search and link state into the ClientSearchView.ViewState that
 * the dialog renders, and resolves the display strings through the Context. A not-found failure, a
 * successful search and any other result each pick their own title, cancel text and visibility
 * flags. The click handlers it builds call back into the view model to dismiss or to link the
 * found client.
 */
package app.valmevo

import android.content.Context
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.exception.ClientNotFoundException

fun createViewState(
    state: BankLinkViewModel.State,
    viewModel: BankLinkViewModel,
    context: Context,
    creditData: ValmeVoDialog.CreditData
): ClientSearchView.ViewState {
    // True only for a Failure whose error is a ClientNotFoundException. Other failures fall
    // through to the default title and keep the phone search shown.
    val clientNotFound = (state.searchResult as? Failure)?.error is ClientNotFoundException

    val titleRes =
        when {
            clientNotFound ->
                R.string.bank_client_search_dialog_client_not_found
            state.searchResult is Success->
                R.string.bank_client_search_dialog_client_found
            else ->
                R.string.bank_client_search_dialog_title
        }
    // Names are joined last, first, middle, separated by single spaces; a missing part is left out.
    val clientInfo = (state.searchResult as? Success)?.value?.let {
        ClientSearchView.ViewState.ClientInfo(
            listOfNotNull(it.name?.last, it.name?.first, it.name?.middle).joinToString(" "),
            it.phoneNumber.formattedPhoneNumber(),
            it.identification?.number,
            state.linkResult is Loading,
            {
                // The found client is read again from the state at click time
                (state.searchResult as? Success)?.value?.let { client ->
                    viewModel.linkClient(client.id, creditData)
                }
            }
        )
    }

    // The phone search is shown only when there is neither a found client nor a not-found result,
    // for example before any search or while the search is Loading. The dialog progress follows
    // search Loading, while the card progress follows link Loading.
    return ClientSearchView.ViewState(
        clientInfo == null && !clientNotFound,
        { viewModel.sendEffect(BankLinkViewModel.Effect.Dismiss) },
        if(clientNotFound)
            context.getString(R.string.bank_client_search_dialog_understandably)
        else
            context.getString(R.string.bank_client_search_dialog_cancel),
        clientInfo,
        state.searchResult is Loading,
        clientNotFound,
        context.getString(titleRes)
    )
}

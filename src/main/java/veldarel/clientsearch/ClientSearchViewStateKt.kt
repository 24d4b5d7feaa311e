/*
 * Maps the search screen's State into the flat ViewState that the view holder renders. Every
 * visibility flag comes from two derived values: the found client, and whether the ITN lookup
 * failed with ClientNotFoundException. The click lambdas forward to the view model and capture the
 * state they were built from.
 */
package veldarel.clientsearch

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Failure
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.exception.ClientNotFoundException
import ua.lanlefen.domain.models.entity.Client

fun toViewState(
    state: VeldarelClientSearchViewModel.State,
    context: Context,
    viewModel: VeldarelClientSearchViewModel
): VeldarelClientSearchViewHolder.ViewState {
    // A client found by phone takes precedence over one found by ITN.
    val client =
        (state.phoneClient as? Success<Client>)?.value
            ?: (state.itnClient as? Success<Client>)?.value
    // Only an ITN failure counts as not found, so a ClientNotFoundException on phoneClient leaves
    // this false.
    val clientNotFound = (state.itnClient as? Failure)?.error is ClientNotFoundException
    // For example, take an ITN search that is still loading (isItnSearch true, itnClient Loading,
    // no client). It gets the phone title, the not-found and create-flow flags are true, progress
    // shows, the search button is hidden, and the execute button shows only when pendingSearch is
    // non-null.
    return VeldarelClientSearchViewHolder.ViewState(
        setTitle = context.getString(
            when {
                // Branches are checked in order: a found client wins, then not found, then neither
                // search mode set. Any active mode without a result falls to the phone title.
                client != null -> R.string.credit_client_search_dialog_client_found
                clientNotFound -> R.string.credit_client_search_dialog_client_not_found
                !state.isPhoneSearch && !state.isItnSearch ->
                    R.string.credit_client_search_dialog_itn_title
                else -> R.string.credit_client_search_dialog_phone_number_title
            }
        ),
        setSearchButtonVisible = (!state.isPhoneSearch && !state.isItnSearch)
            && client == null && !clientNotFound,
        setClientNotFoundVisible = (state.isPhoneSearch && client == null && !clientNotFound)
            || (state.isItnSearch && client == null && !clientNotFound),
        setCreatFlowVisible = state.isItnSearch
            && client == null && !clientNotFound,
        onFindClicked = { viewModel.onSearchClicked() },
        onCloseButtonClicked = { viewModel.sendEvent(VeldarelClientSearchViewModel.Event.Dismiss) },
        setProgressVisible = (state.phoneClient is Loading)
            || (state.itnClient is Loading),
        setClientNotFoundScreenVisible = clientNotFound,
        onConfirmButtonClicked = {
            viewModel.sendEvent(
                VeldarelClientSearchViewModel.Event.NewClient(
                    phone = state.phone,
                    ikn = state.itn
                )
            )
        },
        setSearchExecuteBtnVisible = (
            (state.isPhoneSearch && client == null&& !clientNotFound)
            || (state.isItnSearch && client == null && !clientNotFound)
            )&&
            state.pendingSearch!=null,
        onExecuteBntClick = {viewModel.onNewClientClicked()}
    )
}

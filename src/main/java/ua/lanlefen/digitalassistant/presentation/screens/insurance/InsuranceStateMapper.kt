/*
 * Maps the view model's State into the activity's ViewState.
 */
package ua.lanlefen.digitalassistant.presentation.screens.insurance

import insurance.InsuranceViewModel

/**
 * Feature: presentation / Insurance
 */
///////////////////////////////////////////////////////////////////////////
// region fun
///////////////////////////////////////////////////////////////////////////

internal fun InsuranceViewModel.State.toViewState(phoneLength: Int = 9): InsuranceActivity.ViewState {
    // Send is enabled only for an exact length. With the default phoneLength of 9, a 9-character
    // phone enables it and 8 or 10 do not. The switch shows only when the basket's client phone is
    // non-empty.
    return InsuranceActivity.ViewState(
        isProgressVisible = inProgress,
        isSendEnabled = phone.length == phoneLength,
        switchVisible = !basket?.client?.phoneNumber?.value.isNullOrEmpty(),
    )
}

// endregion

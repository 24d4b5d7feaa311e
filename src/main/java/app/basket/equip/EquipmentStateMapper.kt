/*
 * Converts EquipViewModel.State to the dialog's ViewState. Confirm is enabled once a phone number
 * exists, the client switch shows when a client is present, and progress shows while the equip
 * response is Loading.
 */
package app.basket.equip

import app.ui.state.Loading

object EquipmentStateMapper {

    fun toViewState(from: EquipViewModel.State): EquipmentDialog.ViewState {
        return from.mapToViewState()
    }

    private fun EquipViewModel.State.mapToViewState(): EquipmentDialog.ViewState {
        return EquipmentDialog.ViewState(
            isEquipmentEnabled = phoneNumber != null,
            isClientSwitcherVisible = client != null,
            progressVisible = equipResponse is Loading
        )
    }
}

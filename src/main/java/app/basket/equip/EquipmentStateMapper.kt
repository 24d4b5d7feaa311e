package app.basket.equip

import resource.Loading

object EquipmentStateMapper {

    fun toViewState(from: EquipViewModel.EquipState): EquipmentDialog.ViewState {
        return from.mapToViewState()
    }

    private fun EquipViewModel.EquipState.mapToViewState(): EquipmentDialog.ViewState {
        return EquipmentDialog.ViewState(
            isEquipmentEnabled = phoneNumber != null,
            isClientSwitcherVisible = client != null,
            progressVisible = equipResponse is Loading
        )
    }
}

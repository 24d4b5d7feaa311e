/*
 * Turns the first delivery step's view model State into the view holder's ViewState, using a
 * Context for string resources. It derives the recipient summary, an optional empty message, the
 * saved address rows with selection and click actions, progress and visibility flags, and whether
 * Next is enabled. The click lambdas capture the view model and the State they were built from, so
 * each render binds fresh actions. Next does nothing when the captured recipient is null.
 */
package app.delivery.firststep

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Success
import app.ui.extensions.throttleAction
import delivery.DeliveryAddressAdapter
import delivery.DeliveryFirstStepViewHolder
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.network.SavedDeliveryAddress
import ua.lanlefen.domain.models.network.isFilled

object ViewStateMapper {

    fun toViewState(
        state: DeliveryFirstStepViewModel.State,
        context: Context,
        viewModel: DeliveryFirstStepViewModel
    ): DeliveryFirstStepViewHolder.ViewState = with(state) {
        buildViewState(state, context, viewModel)
    }

    private fun buildViewState(
        state: DeliveryFirstStepViewModel.State,
        context: Context,
        viewModel: DeliveryFirstStepViewModel
    ): DeliveryFirstStepViewHolder.ViewState {
        // -- recipient
        val viewStateRecipient = state.recipient?.let { recipient ->
            DeliveryFirstStepViewHolder.ViewState.Recipient(
                name = listOfNotNull(
                    recipient.name.last, recipient.name.first, recipient.name.middle
                ).joinToString(" "),
                phoneNumber = PhoneNumber(recipient.phone),
                enoughInfo = recipient.isFilled(),
            )
        }

        // -- empty message
        val emptyMessage = context.getString(R.string.delivery_first_step_empty_title)
        // The subtitle under the missing-recipient message depends on the chosen address type.
        val emptySubtitle = when (state.addressType) {
            DeliveryFirstStepViewModel.AddressType.NEW -> context.getString(
                R.string.delivery_first_step_empty_subtitle_new_address
            )
            DeliveryFirstStepViewModel.AddressType.SAVED -> context.getString(
                R.string.delivery_first_step_empty_subtitle_saved_address
            )
        }
        val noSavedAddressesMessage = context.getString(R.string.delivery_first_step_empty_title_no_saved_addresses)
        val noSavedSubtitle = context.getString(R.string.delivery_first_step_empty_subtitle_no_saved_addresses)
        val noSavedAddressesState = DeliveryFirstStepViewHolder.ViewState.EmptyMessage(
            noSavedAddressesMessage, noSavedSubtitle
        )
        // A missing recipient always wins and shows the general empty message. Otherwise the
        // no-saved-addresses message shows only when a Success list is empty and SAVED is
        // selected. For example, with a recipient set, an empty Success list and type NEW, the
        // result is null, so no message is shown.
        val message = when {
            state.recipient == null -> DeliveryFirstStepViewHolder.ViewState.EmptyMessage(emptyMessage, emptySubtitle)
            else -> null
        } ?: ((state.savedAddressesStatus as? Success)?.data?.isEmpty() ?: false).let { empty ->
            if (empty && state.addressType == DeliveryFirstStepViewModel.AddressType.SAVED) {
                noSavedAddressesState
            } else null
        }

        // Rows exist only once the status is Success; while Loading or on any other status the
        // list is empty.
        val addresses = (state.savedAddressesStatus as? Success)?.data
        // A row counts as selected when it equals state.selectedAddress; tapping it asks the view
        // model to select that entry.
        val itemsState = addresses.orEmpty().map { entry ->
            DeliveryAddressAdapter.SavedAddress(
                name = formatAddress(entry, context),
                isSelected = state.selectedAddress == entry,
                action = { viewModel.selectSavedAddress(entry) }
            )
        }
        // The progress shows only while the status is Loading and the saved address type is
        // selected.
        return DeliveryFirstStepViewHolder.ViewState(
            isSaveAddressesProgressVisible = state.savedAddressesStatus is Loading && state.addressType == DeliveryFirstStepViewModel.AddressType.SAVED,
            savedAddressesVisible = state.addressType == DeliveryFirstStepViewModel.AddressType.SAVED,
            savedAddresses = itemsState,
            emptyMessage = message,
            isNextEnabled = when (state.addressType) {
                // isFilled is called here on the nullable recipient, so a null recipient is
                // handled by that extension. With NEW, a filled recipient alone enables Next.
                DeliveryFirstStepViewModel.AddressType.NEW -> state.recipient.isFilled()
                // With SAVED, Next also needs a chosen address, so an empty or still loading list
                // keeps it disabled.
                DeliveryFirstStepViewModel.AddressType.SAVED -> state.recipient.isFilled() && state.selectedAddress != null
            },
            recipient = viewStateRecipient,
            onEditRecipientClick = { viewModel.navigateTo(DeliveryFirstStepViewModel.Step.Idle) }.throttleAction(),
            onNextClick = {
                state.recipient?.let { viewModel.submitRecipientChange(it) }
            }
        )
    }

    /**
     * Builds one line from city, street with optional prefix and house number, flat, floor and the
     * lift flag.
     */
    private fun formatAddress(entry: SavedDeliveryAddress, context: Context): String {
        return with(entry) {
            // The list always has five entries, so reduce never sees an empty list. Parts A, B, C,
            // D and E become "A, B, C, D, E".
            listOf(
                context.getString(R.string.delivery_first_step_city, city.name),
                context.getString(
                    R.string.delivery_first_step_street_with_house,
                    street.prefix.orEmpty(), street.name, house.number
                ),
                context.getString(R.string.delivery_first_step_flat, house.apartment),
                context.getString(R.string.delivery_first_step_floor, house.floor),
                when (house.isLift) {
                    // Only true picks the lift text; false and a null isLift both fall to the
                    // no-lift text.
                    true -> context.getString(R.string.delivery_first_step_has_lift)
                    else -> context.getString(R.string.delivery_first_step_has_not_lift)
                }
            ).reduce { acc, i -> "${acc}, $i" }
        }
    }
}

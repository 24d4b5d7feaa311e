/*
 * Translates the checked radio button id of the delivery first step into an address type. Because
 * it is a function object, it can be passed straight to map.
 */
package delivery

import app.delivery.firststep.DeliveryFirstStepViewModel as DeliveryFirstStepContract
import ua.lanlefen.digitalassistant.R

/** Maps the id of the checked radio button to the selected address type. */
object AddressTypeMapper : (Int) -> DeliveryFirstStepContract.AddressType {

    override fun invoke(radioButtonId: Int): DeliveryFirstStepContract.AddressType {
        // Any id other than the two buttons throws instead of falling back to a default type.
        return when (radioButtonId) {
            R.id.deliveryFirstStepAddressTypeNewRadioButton -> DeliveryFirstStepContract.AddressType.NEW
            R.id.deliveryFirstStepAddressTypeSavedRadioButton -> DeliveryFirstStepContract.AddressType.SAVED
            else -> throw IllegalArgumentException("Unknown radioButton id: $radioButtonId")
        }
    }
}

/*
 * Holds one saved delivery address that Jackson builds from a JSON object with four required
 * parts, and that Android components pass to each other as a Parcelable. writeToParcel hands each
 * part to that part's own writer in a fixed order, and CREATOR reads the parts back in the same
 * order, so the two methods must always change together.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class SavedDeliveryAddress(
    @param:JsonProperty(required = true, value = "state") val state: DeliveryAddressState,
    @param:JsonProperty(required = true, value = "city") val city: DeliveryAddressCity,
    @param:JsonProperty(required = true, value = "street") val street: DeliverySavedAddressStreet,
    @param:JsonProperty(required = true, value = "house") val house: DeliveryAddressHouse,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No null flags are written, because none of the four parts can be null; each part adds its
     * fields straight after the previous part.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        state.writeToParcel(out, flags)
        city.writeToParcel(out, flags)
        street.writeToParcel(out, flags)
        house.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedDeliveryAddress> = object : Parcelable.Creator<SavedDeliveryAddress> {
            override fun createFromParcel(parcel: Parcel): SavedDeliveryAddress {
                return SavedDeliveryAddress(
                    state = DeliveryAddressState.CREATOR.createFromParcel(parcel),
                    city = DeliveryAddressCity.CREATOR.createFromParcel(parcel),
                    street = DeliverySavedAddressStreet.CREATOR.createFromParcel(parcel),
                    house = DeliveryAddressHouse.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<SavedDeliveryAddress?> = arrayOfNulls(size)
        }
    }
}

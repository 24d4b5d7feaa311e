/*
 * Models a delivery address that Jackson reads from JSON and that passes between Android
 * components as a Parcelable. Jackson skips unknown keys and leaves null parts out when writing
 * JSON. Each nested part writes its own fields inline, and the Creator reads them back by
 * position, so writeToParcel and createFromParcel must keep the same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class DeliveryAddress(
    @JsonProperty("state", required = true)
    val state: DeliveryAddressState,
    @JsonProperty("city", required = true)
    val city: DeliveryAddressCity,
    @JsonProperty("street", required = false)
    val street: DeliveryAddressStreet?,
    @JsonProperty("house", required = false)
    val house: DeliveryAddressHouse?,
    @JsonProperty("department", required = false)
    val department: DeliveryAddressDepartment?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // State and city are required, so they are written without a flag and the Creator reads
        // them first.
        state.writeToParcel(parcel, flags)
        city.writeToParcel(parcel, flags)
        // Optional parts are prefixed with a presence flag
        if (street == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            street.writeToParcel(parcel, flags)
        }
        if (house == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            house.writeToParcel(parcel, flags)
        }
        if (department == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            department.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DeliveryAddress> {
        /**
         * Each presence int comes before its part: for a missing street and a present house, the
         * parcel holds 0, then 1 followed by the house fields.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryAddress = DeliveryAddress(
            DeliveryAddressState.CREATOR.createFromParcel(parcel),
            DeliveryAddressCity.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DeliveryAddressStreet.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DeliveryAddressHouse.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) DeliveryAddressDepartment.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<DeliveryAddress?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddress> = Creator()
    }
}

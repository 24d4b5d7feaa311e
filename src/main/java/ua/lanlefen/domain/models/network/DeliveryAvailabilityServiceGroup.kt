/*
 * Describes one delivery service group and the optional kind of data it requires, mapped from JSON
 * where the key "id" fills type. The parcel form is the type's enum name, then a marker int, then
 * the required-data name only when present, and Creator reads the same sequence.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.ProductAvailabilityType

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryAvailabilityServiceGroup(
    @JsonProperty("id", required = true)
    val type: DeliveryServiceGroupType,
    @JsonProperty("requiredDataType", required = false)
    val requiredDataType: ProductAvailabilityType?,
): Parcelable {

    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        // Null is marked by an int rather than a null string. For example, a null requiredDataType
        // writes only 0, and Creator, seeing 0, reads no further string.
        if (requiredDataType == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(requiredDataType.name)
        }
    }

    class Creator: Parcelable.Creator<DeliveryAvailabilityServiceGroup> {
        override fun createFromParcel(parcel: Parcel): DeliveryAvailabilityServiceGroup =
            DeliveryAvailabilityServiceGroup(
                type = DeliveryServiceGroupType.valueOf(parcel.readString()!!),
                requiredDataType = if (parcel.readInt() == 0) null
                    else ProductAvailabilityType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<DeliveryAvailabilityServiceGroup?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAvailabilityServiceGroup> = Creator()
    }
}

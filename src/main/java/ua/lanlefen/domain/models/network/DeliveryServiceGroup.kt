/*
 * Carries a delivery group whose JSON id is bound to the DeliveryServiceGroupType enum rather than
 * kept as a plain string, plus a name and an optional nearest delivery date. Parceling stores the
 * enum by its constant name and restores it with valueOf.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ua.lanlefen.domain.models.DeliveryServiceGroupType

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryServiceGroup(
    @JsonProperty(value = "id", required = true)
    val type: DeliveryServiceGroupType,
    @JsonProperty(value = "name", required = true)
    val name: String,
    @JsonProperty(value = "nearestDeliveryDate", required = false)
    val nearestDeliveryDate: String?
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the constant name, not the ordinal, ties the stored value to the identifier;
        // valueOf throws IllegalArgumentException if the string matches no constant.
        out.writeString(type.name)
        out.writeString(name)
        out.writeString(nearestDeliveryDate)
    }

    class Creator : Parcelable.Creator<DeliveryServiceGroup> {
        override fun createFromParcel(parcel: Parcel): DeliveryServiceGroup {
            return DeliveryServiceGroup(
                DeliveryServiceGroupType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeliveryServiceGroup?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryServiceGroup> = DeliveryServiceGroup.Creator()
    }
}

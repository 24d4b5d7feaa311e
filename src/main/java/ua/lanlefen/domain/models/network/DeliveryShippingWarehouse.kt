/*
 * Holds a warehouse entry with an id, a name and a vendor flag, all required and non-null, mapped
 * from JSON by Jackson. The Parcel format is the two strings followed by the flag as an int.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryShippingWarehouse(
	@JsonProperty(value = "id", required = true) val id: String,
	@JsonProperty(value = "name", required = true) val name: String,
	@JsonProperty(value = "isVendor", required = true) val vendor: Boolean
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(id)
		out.writeString(name)
		// Written as 1 or 0; the reader treats any nonzero value as true.
		out.writeInt(if (vendor) 1 else 0)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<DeliveryShippingWarehouse> =
			object : Parcelable.Creator<DeliveryShippingWarehouse> {
				override fun createFromParcel(parcel: Parcel): DeliveryShippingWarehouse {
					return DeliveryShippingWarehouse(
						id = parcel.readString()!!,
						name = parcel.readString()!!,
						vendor = parcel.readInt() != 0
					)
				}

				override fun newArray(size: Int): Array<DeliveryShippingWarehouse?> = arrayOfNulls(size)
			}
	}
}

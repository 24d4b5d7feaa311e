/*
 * Holds the closedFrom and openFrom strings of one department day, both required from JSON. The
 * Parcel carries closedFrom first, then openFrom, and CREATOR reads them back in that order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DepartmentDay(
	@JsonProperty(value = "closedFrom", required = true) val closedFrom: String,
	@JsonProperty(value = "openFrom", required = true) val openFrom: String
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(closedFrom)
		out.writeString(openFrom)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<DepartmentDay> =
			object : Parcelable.Creator<DepartmentDay> {
				override fun createFromParcel(parcel: Parcel): DepartmentDay {
					return DepartmentDay(
						closedFrom = parcel.readString()!!,
						openFrom = parcel.readString()!!
					)
				}

				override fun newArray(size: Int): Array<DepartmentDay?> = arrayOfNulls(size)
			}
	}
}

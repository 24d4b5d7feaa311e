/*
 * Describes one specification value: a required string id plus an optional color and text. It is
 * read from JSON and carried in Parcels as three strings in a fixed order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GroupBySpecificationsValue(
	@JsonProperty("id", required = true)
    val id: String,
	@JsonProperty("color")
    val color: String?,
	@JsonProperty("text")
    val text: String?
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.id)
		dest.writeString(this.color)
		dest.writeString(this.text)
	}

	override fun describeContents(): Int {
    	return 0
	}

	companion object CREATOR : Parcelable.Creator<GroupBySpecificationsValue> {

		override fun createFromParcel(parcel: Parcel): GroupBySpecificationsValue {
    		return GroupBySpecificationsValue(parcel)
		}

		override fun newArray(size: Int): Array<GroupBySpecificationsValue?> {
    		return arrayOfNulls(size)
		}
	}

	/**
	 * Only the id is asserted non-null with !!. Color and text may come back null, because
	 * writeString accepts null.
	 */
	private constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString(),
		parcel.readString()
	)
}

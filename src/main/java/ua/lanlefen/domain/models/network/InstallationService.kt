/*
 * Represents a service booked for a day, with a string id, a date parsed from a yyyy-MM-dd JSON
 * string, and a delivery flag that is never read from JSON. In a Parcel, the date is stored as a
 * Serializable and the nullable flag gets a presence marker.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class InstallationService(
	@JsonProperty("id", required = true)
    val id: String,
	@JsonProperty("date", required = true)
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
	val date: Date?,
	@JsonIgnore
	val withDelivery: Boolean? = null,
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.id)
		dest.writeSerializable(this.date)
		// Boolean? has no direct Parcel writer. Null becomes a single 0, true becomes 1 then 1,
		// and false becomes 1 then 0. The constructor reads the second int only when the first is
		// nonzero.
		if (this.withDelivery == null) {
			dest.writeInt( 0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (this.withDelivery) 1 else 0)
		}
	}

	override fun describeContents(): Int {
    	return 0
	}

	companion object CREATOR : Parcelable.Creator<InstallationService> {

		override fun createFromParcel(parcel: Parcel): InstallationService {
    		return InstallationService(parcel)
		}

		override fun newArray(size: Int): Array<InstallationService?> {
    		return arrayOfNulls(size)
		}
	}

	private constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readSerializable() as Date?,
		if (parcel.readInt() == 0) null else parcel.readInt() != 0
	)
}

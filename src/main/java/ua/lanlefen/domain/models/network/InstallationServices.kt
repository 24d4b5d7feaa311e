/*
 * Lists the dates available for one service id, read from JSON and sent through Parcels. The list
 * is written as a size count followed by each Date as a Serializable. The private constructor
 * rebuilds it in the same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class InstallationServices(
	@JsonProperty("id", required = true)
    val id: String,
	@JsonProperty("dates", required = true)
	val dates: List<Date>
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.id)
		dest.writeInt(this.dates.size)
		for (item in this.dates) {
			dest.writeSerializable(item)
		}
	}

	override fun describeContents(): Int {
    	return 0
	}

	companion object CREATOR : Parcelable.Creator<InstallationServices> {

		override fun createFromParcel(parcel: Parcel): InstallationServices {
    		return InstallationServices(parcel)
		}

		override fun newArray(size: Int): Array<InstallationServices?> {
    		return arrayOfNulls(size)
		}
	}

	/**
	 * Each element is cast to a non-null Date, so a null read here would throw instead of entering
	 * the list.
	 */
	private constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.let{ mutableListOf<Date>().apply { for (i in 0 until it.readInt()) {add(it.readSerializable() as Date)} } }
	)
}

/*
 * Holds a named group of specification values with a numeric id, read from JSON and passed through
 * Android Parcels. The nested values are written inline after a size count. The private
 * constructor reads that count and then rebuilds that many values in the same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GroupBySpecifications(
	@JsonProperty("id", required = true)
    val id: Long,
	@JsonProperty("name", required = true)
    val name: String,
	@JsonProperty("items", required = true)
    val items: MutableList<GroupBySpecificationsValue>
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeLong(this.id)
		dest.writeString(this.name)
		// The count tells the reader how many nested values follow; an empty list writes only 0.
		dest.writeInt(this.items.size)
		for (item in this.items) {
			item.writeToParcel(dest, flags)
		}
	}

	override fun describeContents(): Int {
    	return 0
	}

	companion object CREATOR : Parcelable.Creator<GroupBySpecifications> {

		override fun createFromParcel(parcel: Parcel): GroupBySpecifications {
    		return GroupBySpecifications(parcel)
		}

		override fun newArray(size: Int): Array<GroupBySpecifications?> {
    		return arrayOfNulls(size)
		}
	}

	/**
	 * readString()!! throws if the name came back null, so the name must always be written as
	 * non-null.
	 */
	private constructor(parcel: Parcel) : this(
		parcel.readLong(),
		parcel.readString()!!,
		parcel.let{ mutableListOf<GroupBySpecificationsValue>().apply { for (i in 0 until it.readInt()) {add(GroupBySpecificationsValue.createFromParcel(it))} } }
	)
}

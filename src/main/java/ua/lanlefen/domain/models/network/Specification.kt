/*
 * Describes a named group of specification values from JSON and moves it through a Parcel.
 * writeToParcel puts groupId, groupName, a value count and each SpecificationValue inline, and
 * createFromParcel reads that same sequence back in order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Specification(
    @param:JsonProperty(value = "groupId", required = true) val groupId: String,
    @param:JsonProperty(value = "groupName", required = true) val groupName: String,
    @param:JsonProperty(value = "values", required = true) val values: List<SpecificationValue>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.groupId)
        dest.writeString(this.groupName)
        // Each value is written without a type marker, so the size written first is what lets the
        // reader stop after the right number of nested values.
        dest.writeInt(this.values.size)
        for (e in this.values) {
            e.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Specification> {
        override fun createFromParcel(parcel: Parcel): Specification {
            // A null string at this point throws here, before any object with a missing field is
            // built.
            val groupId = parcel.readString()!!
            val groupName = parcel.readString()!!
            val sizeValues = parcel.readInt()
            val values = mutableListOf<SpecificationValue>()
            for (i in 0 until sizeValues) {
                values.add(SpecificationValue.createFromParcel(parcel))
            }
            return Specification(
                groupId = groupId,
                groupName = groupName,
                values = values
            )
        }

        override fun newArray(size: Int): Array<Specification?> {

            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries an id, a name and a list of SpecificationsValuesFilter entries read from JSON. It passes
 * them through a Parcel as id, name, entry count, then each entry written by its own
 * writeToParcel.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SpecificationFilterResponse(
    @param:JsonProperty(value = "id", required = true) val id: String,
    @param:JsonProperty(value = "name", required = true) val name: String,
    @param:JsonProperty(value = "values", required = true) val values: List<SpecificationsValuesFilter>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        // Entries are written inline without their class, so this count is the only marker of
        // where the list ends.
        dest.writeInt(this.values.size)
        for (e in this.values) {
            e.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SpecificationFilterResponse> {
        override fun createFromParcel(parcel: Parcel): SpecificationFilterResponse {
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val sizeValues = parcel.readInt()
            val values = mutableListOf<SpecificationsValuesFilter>()
            for (i in 0 until sizeValues) {
                // Reads as many entries as were counted through that type's CREATOR. Each read
                // must use up exactly what its writeToParcel produced, or every later read in the
                // Parcel shifts. A count of 0 leaves the list empty.
                values.add(SpecificationsValuesFilter.CREATOR.createFromParcel(parcel))
            }
            return SpecificationFilterResponse(
                id = id,
                name = name,
                values = values
            )
        }

        override fun newArray(size: Int): Array<SpecificationFilterResponse?> {

            return arrayOfNulls(size)
        }
    }
}

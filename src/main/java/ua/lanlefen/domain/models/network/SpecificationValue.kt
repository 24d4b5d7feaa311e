/*
 * Holds one specification value with an id, a name, a description and a list of strings from JSON.
 * It writes them to a Parcel as three strings followed by the list.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SpecificationValue(
    @param:JsonProperty(value = "id", required = true) val id: String,
    @param:JsonProperty(value = "name", required = true) val name: String,
    @param:JsonProperty(value = "description", required = true) val description: String,
    @param:JsonProperty(value = "values", required = true) val values: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.description)
        // writeStringList stores the list's length and then each string, so createStringArrayList
        // can rebuild it. A list of two strings reads back as a two-element ArrayList.
        dest.writeStringList(this.values)
    }

    companion object CREATOR : Parcelable.Creator<SpecificationValue> {
        override fun createFromParcel(parcel: Parcel): SpecificationValue {
            // The !! after createStringArrayList fails if the Parcel recorded a null list.
            // writeToParcel never records one, because values is non-null.
            return SpecificationValue(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                values = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<SpecificationValue?> {

            return arrayOfNulls(size)
        }
    }
}

/*
 * A category entry that Jackson reads from JSON and that is passed between Android components as a
 * Parcelable. writeToParcel writes four strings in field order, and Creator reads them back in
 * that same order, so both sides must change together when a field is added, removed or reordered.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class JaltaraCategory(
    @JsonProperty(value = "filePath", required = true)
    val filePath: String,

    @JsonProperty(value = "name", required = true)
    val name: String,

    @JsonProperty(value = "description", required = true)
    val description: String,

    @JsonProperty(value = "type", required = true)
    val type: JaltaraType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filePath)
        parcel.writeString(name)
        parcel.writeString(description)
        // Stores the enum by its constant name, and createFromParcel turns it back with valueOf,
        // which throws if no constant has that name.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<JaltaraCategory> {
        override fun createFromParcel(parcel: Parcel): JaltaraCategory {
            // A null string in any slot throws NullPointerException instead of building a category
            // with null fields.
            return JaltaraCategory(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                JaltaraType.valueOf(parcel.readString() ?: throw NullPointerException())
            )
        }

        override fun newArray(size: Int): Array<JaltaraCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JaltaraCategory> = Creator()
    }
}

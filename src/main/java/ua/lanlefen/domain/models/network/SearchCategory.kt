/*
 * Holds a search category tree read from JSON, where unknown keys are ignored and each node may
 * hold nested subcategories of the same type. Parceling works recursively: writeToParcel writes a
 * node and then each child through the child's own writeToParcel, and CREATOR rebuilds the
 * children by calling its own createFromParcel.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchCategory(
    @param:JsonProperty(required = true, value = "id") val id: String,
    @param:JsonProperty(required = true, value = "name") val name: String,
    @param:JsonProperty(required = false, value = "subcategories") val subcategories: List<SearchCategory>?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // A leading 0/1 flag keeps a null list apart from an empty one; for example, null writes
        // only 0, while an empty list writes 1 and then a size of 0.
        if (subcategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subcategories.size)
            subcategories.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCategory> = object : Parcelable.Creator<SearchCategory> {
            override fun createFromParcel(parcel: Parcel): SearchCategory {
                // The !! holds because writeToParcel always writes the non-null id and name first.
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val subcategories = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        ArrayList<SearchCategory>(size).apply {
                            repeat(size) { add(createFromParcel(parcel)) }
                        }
                    }
                }

                return SearchCategory(
                    id = id,
                    name = name,
                    subcategories = subcategories,
                )
            }

            override fun newArray(size: Int): Array<SearchCategory?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds one motivation entry decoded from JSON and passes it between Android components as a
 * Parcelable. Jackson requires id, name and value to be present and skips unknown keys. The Parcel
 * constructor reads id, name and value in the same order that writeToParcel writes them, and
 * CREATOR hands that constructor to the framework.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SellerMotivation(
    @param:JsonProperty("id", required = true)
    val id: String,
    @param:JsonProperty("name", required = true)
    val name: String,
    @param:JsonProperty("value", required = true)
    val value: Float
) : Parcelable {
    /**
     * The non-null assertions throw NullPointerException if a string slot was written as null. Any
     * change to the read order must be mirrored in writeToParcel.
     */
    protected constructor(`in`: Parcel) : this(
        `in`.readString()!!,
        `in`.readString()!!,
        `in`.readFloat()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeFloat(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SellerMotivation> =
            object : Parcelable.Creator<SellerMotivation> {
                override fun createFromParcel(`in`: Parcel): SellerMotivation {
                    return SellerMotivation(`in`)
                }

                override fun newArray(size: Int): Array<SellerMotivation?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

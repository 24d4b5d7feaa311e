/*
 * Holds one seller parameter from JSON, where id, name and value are all required and unknown keys
 * are ignored, and makes it a Parcelable. writeToParcel writes the two strings and then the float,
 * and the Parcel constructor, exposed through CREATOR, reads them back in that exact order.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SellerParam(
    @param:JsonProperty("id", required = true)
    val id: String,
    @param:JsonProperty("name", required = true)
    val name: String,
    @param:JsonProperty("value", required = true)
    val value: Float
) : Parcelable {
    /**
     * Reading fields in any other order would put strings into the wrong properties. A null string
     * would fail the assertion.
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
        val CREATOR: Parcelable.Creator<SellerParam> = object : Parcelable.Creator<SellerParam> {
            override fun createFromParcel(`in`: Parcel): SellerParam {
                return SellerParam(`in`)
            }

            override fun newArray(size: Int): Array<SellerParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds a credit product's id, name and type, which Jackson reads from JSON while ignoring unknown
 * keys. It is parcelled as three strings in that order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditProduct(
    @JsonProperty(value = "id", required = true) val id: String,
    @JsonProperty(value = "name", required = true) val name: String,
    @JsonProperty(value = "type", required = true) val type: CreditType
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        writeString(name)
        // The enum is stored by its constant name, so createFromParcel depends on valueOf finding
        // that exact name again.
        writeString(type.name)
    }

    class Creator : Parcelable.Creator<CreditProduct> {
        override fun createFromParcel(parcel: Parcel) = CreditProduct(
            parcel.readString()!!, parcel.readString()!!, CreditType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<CreditProduct>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditProduct> = Creator()
    }
}

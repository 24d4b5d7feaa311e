/*
 * Holds a bank's id and name, both required when Jackson reads the JSON, and parcels them as two
 * strings in a fixed order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketCreditBank(
    @JsonProperty(required = true, value = "id") val id: String,
    @JsonProperty(required = true, value = "name") val name: String,
) : Parcelable {
    /**
     * Reads id and then name, matching writeToParcel. The !! throws if either string comes back
     * null, which a non-null id or name never writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketCreditBank> {
        override fun createFromParcel(parcel: Parcel): BasketCreditBank {
            return BasketCreditBank(parcel)
        }

        override fun newArray(size: Int): Array<BasketCreditBank?> {
            return arrayOfNulls(size)
        }
    }

}

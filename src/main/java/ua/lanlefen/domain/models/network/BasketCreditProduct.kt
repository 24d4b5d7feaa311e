/*
 * Models a credit product that Jackson builds from JSON, where id, name and type must be present
 * and isTerminal falls back to false when absent. The class also lets Android pass it through a
 * Parcel. writeToParcel and CREATOR have to agree on a fixed order: two strings, the enum's name
 * as a string, then the flag as an int.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketCreditProduct(
    @param:JsonProperty(value = "id", required = true)
    val id: String,
    @param:JsonProperty(value = "name", required = true)
    val name: String,
    @param:JsonProperty(value = "type", required = true)
    val type: CreditType,
    @param:JsonProperty(value = "isTerminal", required = false)
    val isTerminal: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // The enum is stored by its name, so createFromParcel rebuilds it with valueOf, which
        // throws IllegalArgumentException if the string matches no CreditType constant.
        out.writeString(type.name)
        // The flag is encoded as 1 for true and 0 for false, and the reader treats any nonzero int
        // as true.
        out.writeInt(if (isTerminal) 1 else 0)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketCreditProduct> = object : Parcelable.Creator<BasketCreditProduct> {
            // Arguments are evaluated left to right, so the reads consume id, name, type and flag
            // in write order; the !! assertions throw if a string slot reads back null.
            override fun createFromParcel(`in`: Parcel) = BasketCreditProduct(`in`.readString()!!, `in`.readString()!!, CreditType.valueOf(`in`.readString()!!), `in`.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<BasketCreditProduct>(size)
        }
    }
}

/*
 * Wraps the JSON "abatement" array as a list of ConditionalShare and parcels it as a count
 * followed by each share's full parcel form, nested banks included. Creator rebuilds the list by
 * reading that count and calling ConditionalShare.CREATOR that many times. Each share must read
 * exactly what it wrote.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConditionalSharesList(
    @JsonProperty(required = true, value = "abatement")
    val shares: List<ConditionalShare>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // An empty list writes just 0, which reads back as an empty list.
            writeInt(shares.size)
            shares.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class Creator : Parcelable.Creator<ConditionalSharesList> {
        override fun createFromParcel(parcel: Parcel): ConditionalSharesList {
            return ConditionalSharesList(
                mutableListOf<ConditionalShare>().apply { repeat(parcel.readInt()) {
                    add(ConditionalShare.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<ConditionalSharesList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConditionalSharesList> = Creator()
    }
}

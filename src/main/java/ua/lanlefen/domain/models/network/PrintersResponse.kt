/*
 * Wraps the required JSON list of printers and makes it Parcelable. Writing puts the count first,
 * then each printer through Printer's own writeToParcel. Reading takes the count and calls
 * Printer.createFromParcel that many times, so both sides must keep this order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PrintersResponse(
    @JsonProperty("printers", required = true) val printers: List<Printer>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(printers.size)
        printers.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PrintersResponse> {
        override fun createFromParcel(parcel: Parcel): PrintersResponse {
            val size = parcel.readInt()
            // Presized to the read count; an empty list parcels as a lone 0 and reads back as an
            // empty list.
            val list = ArrayList<Printer>(size)
            repeat(size) {
                list.add(Printer.createFromParcel(parcel))
            }

            return PrintersResponse(list)
        }

        override fun newArray(size: Int): Array<PrintersResponse?> = arrayOfNulls(size)
    }

}

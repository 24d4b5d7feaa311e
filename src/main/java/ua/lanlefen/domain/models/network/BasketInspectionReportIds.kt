/*
 * Jackson-built list of report item ids that can also travel through a Parcel. writeToParcel
 * writes a size prefix and then each Item's string. CREATOR reads that prefix to learn how many
 * Items to rebuild, so both sides must keep the same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketInspectionReportIds(
    @param:JsonProperty(required = true, value = "items")
    val items: List<Item>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first: two items become the int 2 followed by two strings.
        out.writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Item(
        @param:JsonProperty(required = true, value = "id")
        val id: String
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                // The non-null assertion throws if the parcel yields null at this position.
                return Item(
                    id = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BasketInspectionReportIds> {
        override fun createFromParcel(parcel: Parcel): BasketInspectionReportIds {
            val count = parcel.readInt()
            // The list's capacity is preset to the count, and exactly that many Items are read in
            // the order they were written.
            return BasketInspectionReportIds(ArrayList<Item>(count).apply {
                repeat(count) {
                    add(Item.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<BasketInspectionReportIds?> {
            return arrayOfNulls(size)
        }
    }
}

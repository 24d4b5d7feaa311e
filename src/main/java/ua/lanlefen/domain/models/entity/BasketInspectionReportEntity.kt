/*
 * Holds one inspection-report entry for an item in a basket: its comment, its state and an id that
 * may be absent. writeToParcel stores the fields in a fixed order, and CREATOR reads them back in
 * that same order.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import ua.lanlefen.domain.models.network.Basket

data class BasketInspectionReportEntity(
    val id: Long? = null,
    val basketId: String,
    val itemId: String,
    val comment: String,
    val state: Basket.InspectionReport.Item.State,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id is written as a single 0; otherwise 1 comes first and the long follows. For
        // example, id 42 writes 1 and then 42.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(basketId)
        parcel.writeString(itemId)
        parcel.writeString(comment)
        // The state is stored by name, and the reader rebuilds it with valueOf.
        parcel.writeString(state.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasketInspectionReportEntity> {
            override fun createFromParcel(parcel: Parcel) = BasketInspectionReportEntity(
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readLong()
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Basket.InspectionReport.Item.State.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<BasketInspectionReportEntity>(size)
        }
    }
}

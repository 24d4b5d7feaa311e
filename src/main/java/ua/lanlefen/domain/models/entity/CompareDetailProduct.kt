/*
 * Holds a product summary for comparison that round-trips through a Parcel, with createFromParcel
 * reading the fields in the order writeToParcel writes them.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class CompareDetailProduct(
    val id: String,
    val name: String,
    val price: Float?,
    val imageUrl: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The nullable Float gets a 0 or 1 presence marker because writeFloat cannot encode null;
        // a price of 9.5 writes 1 and then 9.5.
        price.let { model ->
            if (model == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeFloat(model)
            }
        }
        // imageUrl needs no marker, since writeString accepts null and readString returns it.
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CompareDetailProduct> {
        override fun createFromParcel(parcel: Parcel): CompareDetailProduct = CompareDetailProduct(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CompareDetailProduct?> = arrayOfNulls(size)
    }
}

/*
 * Pairs one accessory category with its items, both required in JSON, and parcels them as the
 * category, the item count, then each item.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Accessory (
    @JsonProperty(required = true, value = "category")
    val category: AccessoryCategory,
    @JsonProperty(required = true, value = "items")
    val items : List<AccessoryItem>
): Parcelable {
    /**
     * Reads in write order: category fields, then the count, then the items; with two items the
     * parcel holds category, 2, item, item.
     */
    constructor(parcel: Parcel) : this(
        AccessoryCategory.CREATOR.createFromParcel(parcel),
        mutableListOf<AccessoryItem>().apply {
            repeat(parcel.readInt()) {
                add(AccessoryItem.CREATOR.createFromParcel(parcel))
            }
        })

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The category must precede the count because the constructor reads it first.
        category.writeToParcel(parcel, flags)
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Accessory> {
        override fun createFromParcel(parcel: Parcel): Accessory = Accessory(parcel)
        override fun newArray(size: Int): Array<Accessory?> = arrayOfNulls(size)
    }
}

/*
 * Holds one basket line item for caching and passes it between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order. Nullable Long, Int and nested objects are written after an int flag.
 * Nullable strings and the string list go through Parcel's own null handling. The mutable services
 * list never goes into the parcel, so a rebuilt item always has services set to null.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import ua.lanlefen.domain.models.network.BasketItemAbatement

data class BasketItemCacheEntity(
    val id: Long? = null,
    var basketId: String,
    val itemId: String,
    val qty: Int,
    val name: String,
    val imageUrl: String,
    val price: Double,
    val discountPrice: Float,
    val optimizingAmount: Float,
    val bundleId: String?,
    val bundlePartId: Int?,
    val abatements: List<BasketItemAbatement>,
    val isImmutable: Boolean,
    val deliveryClassification: String?,
    val availableDiscountLevels: List<String>?,
    val discountLevel: String?,
    val source: BasketItemSourceEntity?,
    val delivery: BasketItemDeliveryEntity,
    val remains: BasketItemWithBundleEntity.Remains,
    val reserve: BasketItemWithBundleEntity.Reserve,
    val message: BasketItemWithBundleEntity.Message?
) : Parcelable {

    // Not part of equals/hashCode/toString and not written to the parcel
    var services: List<BasketServiceCacheEntity>? = null

    /**
     * The write order must match the read order in createFromParcel, because the Parcel has no
     * field names. Moving or adding one write without the matching read shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Presence flag: null id writes only 0, while id 5 writes 1 followed by 5L, and the reader
        // checks the flag before reading the long.
        id?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)

        writeString(basketId)
        writeString(itemId)
        writeInt(qty)
        writeString(name)
        writeString(imageUrl)
        writeDouble(price)
        writeFloat(discountPrice)
        writeFloat(optimizingAmount)
        // writeString accepts null itself, so bundleId, deliveryClassification and discountLevel
        // need no flag.
        writeString(bundleId)

        bundlePartId?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

        // A size prefix tells the reader how many abatements to read back. An empty list writes
        // just 0.
        writeInt(abatements.size)
        abatements.forEach { it.writeToParcel(this, flags) }

        // The Boolean is stored as 1 or 0 and restored by checking for a nonzero value.
        writeInt(if (isImmutable) 1 else 0)
        writeString(deliveryClassification)
        writeStringList(availableDiscountLevels)
        writeString(discountLevel)

        source?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)

        // delivery, remains and reserve are non-null, so each is written directly with no flag.
        delivery.writeToParcel(this, flags)
        remains.writeToParcel(this, flags)
        reserve.writeToParcel(this, flags)

        message?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BasketItemCacheEntity> {
        override fun createFromParcel(parcel: Parcel): BasketItemCacheEntity {
            // The !! on basketId, itemId, name and imageUrl relies on these having been written
            // from non-null properties.
            return BasketItemCacheEntity(
                id = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                basketId = parcel.readString()!!,
                itemId = parcel.readString()!!,
                qty = parcel.readInt(),
                name = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                price = parcel.readDouble(),
                discountPrice = parcel.readFloat(),
                optimizingAmount = parcel.readFloat(),
                bundleId = parcel.readString(),
                bundlePartId = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                abatements = mutableListOf<BasketItemAbatement>().apply {
                    // Reads the count written before the abatements, then builds that many items
                    // in order.
                    repeat(parcel.readInt()) {
                        add(BasketItemAbatement.CREATOR.createFromParcel(parcel))
                    }
                },
                isImmutable = parcel.readInt() != 0,
                deliveryClassification = parcel.readString(),
                availableDiscountLevels = parcel.createStringArrayList(),
                discountLevel = parcel.readString(),
                source = parcel.readInt().let { if (it == 0) null else BasketItemSourceEntity.CREATOR.createFromParcel(parcel) },
                delivery = BasketItemDeliveryEntity.CREATOR.createFromParcel(parcel),
                remains = BasketItemWithBundleEntity.Remains.CREATOR.createFromParcel(parcel),
                reserve = BasketItemWithBundleEntity.Reserve.CREATOR.createFromParcel(parcel),
                message = parcel.readInt().let { if (it == 0) null else BasketItemWithBundleEntity.Message.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<BasketItemCacheEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketItemCacheEntity> = Creator()
    }
}

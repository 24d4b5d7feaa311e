/*
 * A basket line item, possibly part of a bundle, that is carried through Android Parcels by
 * hand-written serialization. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so adding, removing or reordering a
 * field means changing both sides together. A nullable value that the Parcel API cannot store as
 * null is preceded by an int flag: 0 for absent, 1 for present. The nested Remains, Reserve and
 * Message types follow the same paired write and read scheme.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import ua.lanlefen.domain.models.network.BasketItemAbatement
import ua.lanlefen.domain.models.network.BasketItemMessageType

data class BasketItemWithBundleEntity(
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
    val bundlePart: Int?,
    val abatements: List<BasketItemAbatement>,
    val isImmutable: Boolean,
    val deliveryClassification: String?,
    val availableDiscountLevels: List<String>?,
    val discountLevel: String?,
    val delivery: BasketItemDeliveryEntity,
    val source: BasketItemSourceEntity?,
    val remains: Remains?,
    val reserve: Reserve?,
    val message: Message?,
) : Parcelable {
    /**
     * Stock counts are written as three ints in declaration order and read back positionally in
     * that same order.
     */
    data class Remains(
        val shop: Int,
        val otherShops: Int,
        val distributionCenter: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(shop)
                writeInt(otherShops)
                writeInt(distributionCenter)
            }
        }

        companion object CREATOR : Parcelable.Creator<Remains> {
            override fun createFromParcel(source: Parcel): Remains {
                // Kotlin evaluates the arguments left to right, so the three reads fill shop,
                // otherShops and distributionCenter in the order they were written.
                return Remains(source.readInt(), source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<out Remains?> = arrayOfNulls(size)

        }
    }

    data class Reserve(
        val shop: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(shop)
        }

        companion object CREATOR : Parcelable.Creator<Reserve> {
            override fun createFromParcel(source: Parcel): Reserve {
                return Reserve(source.readInt())
            }

            override fun newArray(size: Int): Array<out Reserve?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Message(
        val type: BasketItemMessageType,
        val text: String
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // The enum is stored by its constant name. On read, valueOf throws if that name no
                // longer matches a constant.
                writeString(type.name)
                writeString(text)
            }
        }

        companion object CREATOR : Parcelable.Creator<Message> {
            override fun createFromParcel(source: Parcel): Message {
                // Reads type before text, matching the write order. Both use !! because both
                // strings are always written non-null.
                return Message(BasketItemMessageType.valueOf(source.readString()!!), source.readString()!!)
            }

            override fun newArray(size: Int): Array<out Message?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // writeLong cannot carry null, so an int presence flag comes first. The reader checks
            // it before calling readLong.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }

            writeString(basketId)
            writeString(itemId)
            writeInt(qty)
            writeString(name)
            writeString(imageUrl)
            writeDouble(price)
            writeFloat(discountPrice)
            writeFloat(optimizingAmount)
            // writeString accepts null, so bundleId, deliveryClassification and discountLevel need
            // no flag. In the same way, writeStringList paired with createStringArrayList keeps a
            // null list as null.
            writeString(bundleId)

            if (bundlePart == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(bundlePart)
            }

            // Writes the size first so the reader knows how many abatements follow. For example,
            // two abatements write 2 and then each item's own fields.
            writeInt(abatements.size)
            abatements.forEach { it.writeToParcel(this, flags) }
            // The Boolean is stored as an int. The reader treats any nonzero value as true.
            writeInt(if (isImmutable) 1 else 0)

            writeString(deliveryClassification)
            writeStringList(availableDiscountLevels)
            writeString(discountLevel)
            // delivery is non-null, so no flag is written. It must stay in this position relative
            // to the reads.
            delivery.writeToParcel(this, flags)

            // Each optional nested object is written as a flag and then, when present, its own
            // fields. The reader consumes the flag before deciding whether to call the matching
            // creator.
            if (source == null) {
                writeInt(0)
            } else {
                writeInt(1)
                source.writeToParcel(this, flags)
            }

            if (remains == null) {
                writeInt(0)
            } else {
                writeInt(1)
                remains.writeToParcel(this, flags)
            }
            if (reserve == null) {
                writeInt(0)
            } else {
                writeInt(1)
                reserve.writeToParcel(this, flags)
            }
            if (message == null) {
                writeInt(0)
            } else {
                writeInt(1)
                message.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BasketItemWithBundleEntity> {
        /**
         * Inside this with block, a bare source in an argument expression is the Parcel. The
         * source = on the left is only the parameter name. Named arguments are evaluated in the
         * order written here, which is what keeps the reads aligned with writeToParcel.
         */
        override fun createFromParcel(source: Parcel): BasketItemWithBundleEntity = with(source) {
            BasketItemWithBundleEntity(
                id = if (readInt() == 0) null else readLong(),
                basketId = readString()!!,
                itemId = readString()!!,
                qty = readInt(),
                name = readString()!!,
                imageUrl = readString()!!,
                price = readDouble(),
                discountPrice = readFloat(),
                optimizingAmount = readFloat(),
                bundleId = readString(),
                bundlePart = if (readInt() == 0) null else readInt(),
                abatements = readInt().let { size ->
                    ArrayList<BasketItemAbatement>(size).also {
                        // The loop reads exactly the count that was written before the items,
                        // appending each one to a list presized to that count.
                        for (i in 0 until size) {
                            it += BasketItemAbatement.CREATOR.createFromParcel(source)
                        }
                    }
                },
                isImmutable = readInt() != 0,
                deliveryClassification = readString(),
                availableDiscountLevels = createStringArrayList(),
                discountLevel = readString(),
                delivery = BasketItemDeliveryEntity.CREATOR.createFromParcel(source),
                source = if (readInt() == 0) null else BasketItemSourceEntity.CREATOR.createFromParcel(source),
                remains = if (readInt() == 0) null else Remains.createFromParcel(source),
                reserve = if (readInt() == 0) null else Reserve.createFromParcel(source),
                message = if (readInt() == 0) null else Message.createFromParcel(source)
            )
        }

        /**
         * Creates an empty array for the platform when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<out BasketItemWithBundleEntity?> {
            return arrayOfNulls(size)
        }
    }

}

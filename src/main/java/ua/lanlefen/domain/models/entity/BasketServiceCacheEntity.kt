/*
 * Holds one cached basket service and lets it travel through an Android Parcel. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together, or every later read is misaligned. Nullable scalars and the source are prefixed with a
 * 0/1 presence flag, and the abatement list with its size. The Date goes through Java
 * serialization, and the CREATOR companion is what Android calls to rebuild instances and arrays.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import ua.lanlefen.domain.models.network.BasketItemAbatement
import java.util.Date

data class BasketServiceCacheEntity(
        val id: Long? = null,
        var itemId: Long,
        val serviceId: String,
        val name: String,
        val price: Double,
        val discountPrice: Float,
        val isNew: Boolean,
        val requiredInsurance: Boolean,
        val withDelivery: Boolean?,
        val requiredAdditionalData: Boolean?,
        val installationDate: Date?,
        val abatements: List<BasketItemAbatement>,
        val availableDiscountLevels: List<String>?,
        val discountLevel: String?,
        val source: BasketItemSourceEntity?
) : Parcelable {

    /**
     * Declared outside the primary constructor, so it is not parcelled and is left out of the data
     * class equals, hashCode, toString and copy; an instance rebuilt from a Parcel starts with an
     * empty list.
     */
    var relatedServices: List<BasketRelatedServiceEntity> = listOf()

    constructor(parcel: Parcel) : this(
            parcel.run {
                // A 0 flag means id was null; otherwise the Long follows.
                if (readInt() == 0)
                    null
                else
                    readLong()
            },
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readFloat(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.run {
                // Nullable Boolean read as a flag then 1/0; for example, withDelivery = false was
                // written as 1, 0 and null as a lone 0.
                if (readInt() == 0)
                    null
                else
                    readInt() != 0
            },
            parcel.run {
                if (readInt() == 0)
                    null
                else
                    readInt() != 0
            },
            parcel.readSerializable() as Date?,
            arrayListOf<BasketItemAbatement>().apply {
                // The count is read once when the range is built, then that many abatements are
                // read in sequence.
                for (i in 0 until parcel.readInt())
                    add(BasketItemAbatement.CREATOR.createFromParcel(parcel))
            },
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.run {
                if (readInt() == 0)
                    null
                else
                    BasketItemSourceEntity.CREATOR.createFromParcel(parcel)
            }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        id.let {
            if (it == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeLong(it)
            }
        }
        out.writeLong(itemId)
        out.writeString(serviceId)
        out.writeString(name)
        out.writeDouble(price)
        out.writeFloat(discountPrice)
        out.writeInt(if (isNew) 1 else 0)
        out.writeInt(if (requiredInsurance) 1 else 0)
        withDelivery?.let {
            out.writeInt(1)
            out.writeInt(if (withDelivery) 1 else 0)
        } ?: out.writeInt(0)
        requiredAdditionalData?.let {
            out.writeInt(1)
            out.writeInt(if (requiredAdditionalData) 1 else 0)
        } ?: out.writeInt(0)
        // The constructor reads this back with readSerializable cast to Date?, so a null date
        // round-trips.
        out.writeSerializable(installationDate)
        out.writeInt(abatements.size)
        abatements.forEach { it.writeToParcel(out, flags) }
        // A null list is written so that createStringArrayList gives back null rather than an
        // empty list.
        out.writeStringList(availableDiscountLevels)
        out.writeString(discountLevel)
        source?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BasketServiceCacheEntity> {
        override fun createFromParcel(parcel: Parcel): BasketServiceCacheEntity {
            return BasketServiceCacheEntity(parcel)
        }

        override fun newArray(size: Int): Array<BasketServiceCacheEntity?> {
            return arrayOfNulls(size)
        }
    }
}

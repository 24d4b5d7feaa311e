/*
 * Holds one service line of a basket and flattens it to and from an Android Parcel. writeToParcel
 * writes the fields in declaration order and the private Parcel constructor reads them back in
 * that same order, so a new field must go at the same spot in both. Nullable values are preceded
 * by an int flag, 0 for null and 1 for present, and booleans travel as 0 or 1 ints. The CREATOR
 * companion rebuilds instances through that constructor.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import ua.lanlefen.domain.models.network.BasketItemAbatement

data class BasketServiceEntity(
    val id: Long? = null,
    var itemId: Long,
    val serviceId: String,
    val name: String,
    val price: Double,
    val discountPrice: Float,
    val isNew: Boolean,
    val withDelivery: Boolean?,
    val requiredAdditionalData: Boolean?,
    val installationDate: Date?,
    val abatements: List<BasketItemAbatement>,
    val availableDiscountLevels: List<String>?,
    val discountLevel: String?,
    val requiredInsurance: Boolean,
    val source: BasketItemSourceEntity?
) : Parcelable {
    /**
     * Each read must mirror the write at the same position; for example withDelivery = false is
     * read back as flag 1 and then value 0.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readFloat(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readSerializable() as Date?,
        arrayListOf<BasketItemAbatement>().also { list ->
            repeat(parcel.readInt()) {
                // The count written before the list drives how many abatements are read here, each
                // through its own CREATOR.
                list += BasketItemAbatement.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else BasketItemSourceEntity.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(id)
        }
        writeLong(itemId)
        writeString(serviceId)
        writeString(name)
        writeDouble(price)
        writeFloat(discountPrice)
        writeInt(if (isNew) 1 else 0)
        if (withDelivery == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (withDelivery) 1 else 0)
        }
        if (requiredAdditionalData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (requiredAdditionalData) 1 else 0)
        }
        // The Date goes through Java serialization, so the constructor casts it back and a null
        // date returns as null.
        writeSerializable(installationDate)
        writeInt(abatements.size)
        abatements.forEach {
            it.writeToParcel(out, flags)
        }
        // A null list writes a null marker, which createStringArrayList reads back as null.
        writeStringList(availableDiscountLevels)
        writeString(discountLevel)
        writeInt(if (requiredInsurance) 1 else 0)
        if (source == null) {
            writeInt(0)
        } else {
            writeInt(1)
            source.writeToParcel(out, flags)
        }

        // run returns its last expression, so Unit keeps the override's result type Unit.
        Unit
    }

    /**
     * Android finds this companion by the name CREATOR when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<BasketServiceEntity> {
        override fun createFromParcel(parcel: Parcel): BasketServiceEntity {
            return BasketServiceEntity(parcel)
        }

        override fun newArray(size: Int): Array<BasketServiceEntity?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes one basket service parsed from JSON by Jackson, with nested related services, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel reads them back in that same order, so both sides must
 * change together. A nullable value is framed by an int marker, 0 for null or 1 followed by the
 * value, and a list by its size followed by each element. Nested RelatedService, BasketItemSource
 * and BasketItemAbatement values write and read their own fields in place, through their CREATOR
 * objects.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.ArrayList
import java.util.Date

/**
 * Unknown JSON keys are ignored, and installationDate is parsed from a string in year-month-day
 * form.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketService(
    @JsonProperty(value = "id", required = true) val id: String,
    @JsonProperty(value = "name", required = true) val name: String,
    @JsonProperty(value = "price", required = true) val price: Double,
    @JsonProperty(value = "discountPrice", required = true) val discountPrice: Float,
    @JsonProperty(value = "isNew", required = true) val isNew: Boolean,
    @JsonProperty(value = "requiredInsurance", required = true) val requiredInsurance: Boolean,
    @JsonProperty(value = "withDelivery", required = false) val withDelivery: Boolean?,
    @JsonProperty(value = "requiredAdditionalData", required = false) val requiredAdditionalData: Boolean?,
    @JsonProperty(value = "installationDate", required = false)
    @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
    val installationDate: Date?,
    @JsonProperty(value = "source", required = false) val source: BasketItemSource?,
    @JsonProperty(value = "relatedServices", required = false) val relatedServices: List<BasketService.RelatedService>?,
    @JsonProperty(value = "abatements", required = true) val abatements: List<BasketItemAbatement>,
    @JsonProperty(value = "availableDiscountLevels", required = false) val availableDiscountLevels: List<String>?,
    @JsonProperty(value = "discountLevel", required = false) val discountLevel: String?
) : Parcelable {

    /**
     * A related service parcels as five fixed values with no null markers.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class RelatedService(
        @JsonProperty(value = "id", required = true) val id: String,
        @JsonProperty(value = "name", required = true) val name: String,
        @JsonProperty(value = "price", required = true) val price: Float,
        @JsonProperty(value = "discountPrice", required = true) val discountPrice: Float,
        @JsonProperty(value = "isNew", required = true) val isNew: Boolean
    ): Parcelable {

        class Creator : Parcelable.Creator<RelatedService> {
            /**
             * Reads the five values in the order writeToParcel writes them; readString()!! throws
             * if a null string was written.
             */
            override fun createFromParcel(parcel: Parcel): RelatedService {
                return RelatedService(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    price = parcel.readFloat(),
                    discountPrice = parcel.readFloat(),
                    isNew = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RelatedService?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android looks up the
             * creator when unparcelling.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<RelatedService> = Creator()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(name)
            out.writeFloat(price)
            out.writeFloat(discountPrice)
            // Booleans travel as ints, 1 or 0; the reader treats any non-zero value as true.
            out.writeInt(if (isNew) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    class Creator : Parcelable.Creator<BasketService> {
        /**
         * The first six fields are read into locals and the rest inside the constructor call.
         * Kotlin evaluates named arguments in the order they are written, so it is that order, not
         * the parameter order, that must mirror writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): BasketService {
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val price = parcel.readDouble()
            val discountPrice = parcel.readFloat()
            val isNew = parcel.readInt() != 0
            val requiredInsurance = parcel.readInt() != 0

            return BasketService(
                id = id,
                name = name,
                price = price,
                discountPrice = discountPrice,
                isNew = isNew,
                requiredInsurance = requiredInsurance,
                withDelivery = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                requiredAdditionalData = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                installationDate = parcel.readSerializable() as Date?,
                source = if (parcel.readInt() != 0) BasketItemSource.CREATOR.createFromParcel(parcel) else null,
                relatedServices = if (parcel.readInt() != 0) parcel.readInt().let { length ->
                    ArrayList<RelatedService>(length).apply {
                        repeat(length) {
                            add(RelatedService.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null,
                abatements = parcel.readInt().let { length ->
                    ArrayList<BasketItemAbatement>(length).apply {
                        repeat(length) {
                            add(BasketItemAbatement.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                availableDiscountLevels = parcel.createStringArrayList(),
                discountLevel = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BasketService?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketService> = Creator()
    }

    /**
     * Every write here has a read at the same position in Creator.createFromParcel. Adding,
     * removing or reordering a field on only one side shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(name)
            writeDouble(price)
            writeFloat(discountPrice)
            writeInt(if (isNew) 1 else 0)
            writeInt(if (requiredInsurance) 1 else 0)
            if (withDelivery == null) {
                writeInt(0)  // null marker
            } else {
                writeInt(1)
                writeInt(if (withDelivery!!) 1 else 0)
            }
            if (requiredAdditionalData == null) {
                writeInt(0)  // null marker
            } else {
                writeInt(1)
                writeInt(if (requiredAdditionalData!!) 1 else 0)
            }

            writeSerializable(installationDate)

            if (source == null) {
                writeInt(0)  // null marker
            } else {
                writeInt(1)
                // The nested source writes its fields directly into this parcel, right after the
                // marker.
                source.writeToParcel(out, flags)
            }
            if (relatedServices == null) {
                writeInt(0)  // null marker
            } else {
                writeInt(1)
                // The reader needs the size first to know how many RelatedService values follow.
                writeInt(relatedServices.size)
                relatedServices.forEach { it.writeToParcel(out, flags) }
            }
            writeInt(abatements.size)
            abatements.forEach { it.writeToParcel(out, flags) }
            writeStringList(availableDiscountLevels)
            // writeString accepts null and readString returns it, so discountLevel needs no
            // marker.
            writeString(discountLevel)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

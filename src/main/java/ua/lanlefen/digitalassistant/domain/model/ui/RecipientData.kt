/*
 * Holds a delivery recipient's phones and name parts for the UI layer. It converts to and from the
 * two network recipient models and can be passed through a Parcel. Building it from a network
 * model turns absent values into empty strings. Converting back adds PHONE_NUMBER_STAT_SYMBOLS in
 * front of each outgoing phone.
 */
package ua.lanlefen.digitalassistant.domain.model.ui

import android.os.Parcel
import android.os.Parcelable
import ua.lanlefen.domain.models.network.DeliveryRecipientName
import ua.lanlefen.domain.models.network.DeliveryRecipientOnDate
import ua.lanlefen.domain.models.network.DeliveryRecipientShipping

data class RecipientData(
    val phone: String,
    val secondaryPhone: String,
    val first: String,
    val middle: String?,
    val last: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipientData> = object : Parcelable.Creator<RecipientData> {
            // Reads fields in the same order writeToParcel writes them. The `!!` reads throw if
            // those strings were written as null, while middle may come back null.
            override fun createFromParcel(source: Parcel): RecipientData {
                return RecipientData(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RecipientData?> {
                return arrayOfNulls(size)
            }
        }

        // Prefix prepended to the locally stored phone numbers when sent out
        const val PHONE_NUMBER_STAT_SYMBOLS = "380"
    }

    /**
     * A null shipping object, null name or null field becomes "", so middle is "" here rather than
     * null.
     */
    constructor(data: DeliveryRecipientShipping?) : this(
        phone = data?.phone ?: "",
        secondaryPhone = data?.secondaryPhone ?: "",
        first = data?.name?.first ?: "",
        middle = data?.name?.middle ?: "",
        last = data?.name?.last ?: ""
    )

    /**
     * The on-date model carries no secondary phone, so it is set to "".
     */
    constructor(data: DeliveryRecipientOnDate?) : this(
        phone = data?.phone ?: "",
        secondaryPhone = "",
        first = data?.name?.first ?: "",
        middle = data?.name?.middle ?: "",
        last = data?.name?.last ?: ""
    )

    fun toDeliveryRecipientOnDate(): DeliveryRecipientOnDate {
        return DeliveryRecipientOnDate(
            PHONE_NUMBER_STAT_SYMBOLS + phone,
            DeliveryRecipientName(first, last, middle)
        )
    }

    /**
     * Both phones get the prefix even when empty, so phone "501112233" becomes "380501112233" and
     * an empty secondaryPhone becomes just "380".
     */
    fun toDeliveryRecipientShipping(): DeliveryRecipientShipping {
        return DeliveryRecipientShipping(
            PHONE_NUMBER_STAT_SYMBOLS + phone,
            PHONE_NUMBER_STAT_SYMBOLS + secondaryPhone,
            DeliveryRecipientName(first, last, middle)
        )
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must stay in step with createFromParcel, or the fields will be read back
     * into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phone)
        out.writeString(secondaryPhone)
        out.writeString(first)
        out.writeString(middle)
        out.writeString(last)
    }
}

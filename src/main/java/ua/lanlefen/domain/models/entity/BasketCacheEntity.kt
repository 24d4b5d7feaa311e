/*
 * Carries a cached basket snapshot between Android components as a Parcelable: pricing, payment,
 * client id, optional add-on sections and the lists of shares, items and inspection reports.
 * writeToParcel writes the fields in one fixed order and Creator.createFromParcel reads them back
 * in exactly that order, so any change to one must be mirrored in the other. Nullable fields are
 * preceded by an int presence flag, 1 when a value follows and 0 when nothing does. The bundles
 * and clientEntity properties live outside the constructor and are never written to the parcel, so
 * a parceled copy always comes back with both empty.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import mapping.ClientMapper
import ua.lanlefen.domain.models.PaymentType

/**
 * Being a data class, equals, hashCode and copy cover only the constructor parameters, so the two
 * var properties below are ignored when comparing and reset to empty lists by copy().
 */
data class BasketCacheEntity(
    val id: String,
    val username: String,
    val shopId: String,
    val paymentType: PaymentType,
    val price: Double,
    val discountPrice: Float,
    val writeOfBonuses: Float?,
    val clientId: ClientEntity.Id?,
    val itemsLimitation: Boolean?,
    val inVeldarel: Boolean,
    val recommendationText: String?,
    val requiredEquipmentTask: Boolean?,
    val abatement: BasketAbatementEntity,
    val credit: BasketCreditEntity?,
    val delivery: BasketDeliveryEntity?,
    val installation: BasketEntity.Installation?,
    val sale: BasketEntity.Sale?,
    val assistOptimization: BasketEntity.AssistOptimization?,
    val giftCards: BasketEntity.GiftCards?,
    val shares: List<BasketShareEntity>,
    val items: List<BasketItemCacheEntity>,
    val inspectionReports: List<BasketInspectionReportEntity>,
) : Parcelable {

    /**
     * Set after construction. It is not part of equality and is not written to the parcel.
     */
    var bundles: List<BasketBundleEntity> = emptyList()

    /**
     * Only the first element is used, by client below. An empty list makes client null.
     */
    var clientEntity: List<ClientEntity> = emptyList()

    // Maps the first cached client entity to the domain client, if any.
    val client: Client? get() = clientEntity.firstOrNull()?.let { ClientMapper().map(it, false, Client::class) }

    override fun describeContents(): Int = 0

    /**
     * Each write here has a matching read in Creator.createFromParcel at the same position.
     * Inserting or reordering a write shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(username)
        dest.writeString(shopId)
        // Stored by enum constant name. Reading uses valueOf, which throws
        // IllegalArgumentException if the name no longer matches a constant.
        dest.writeString(paymentType.name)
        dest.writeDouble(price)
        dest.writeFloat(discountPrice)
        // Presence-flag pattern: 12.5 is written as int 1 then float 12.5, while null is written
        // as int 0 alone.
        if (writeOfBonuses != null) {
            dest.writeInt(1)
            dest.writeFloat(writeOfBonuses)
        } else {
            dest.writeInt(0)
        }
        if (clientId != null) {
            dest.writeInt(1)
            clientId.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // A nullable Boolean takes up to two ints: true gives 1,1, false gives 1,0 and null gives
        // a single 0.
        if (itemsLimitation != null) {
            dest.writeInt(1)
            dest.writeInt(if (itemsLimitation) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (inVeldarel) 1 else 0)
        // writeString accepts null itself, so no flag precedes it. The reader takes the result of
        // readString without asserting non-null.
        dest.writeString(recommendationText)
        if (requiredEquipmentTask != null) {
            dest.writeInt(1)
            dest.writeInt(if (requiredEquipmentTask) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        // abatement is non-null and is written without a flag.
        abatement.writeToParcel(dest, flags)
        if (credit != null) {
            dest.writeInt(1)
            credit.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (delivery != null) {
            dest.writeInt(1)
            delivery.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (installation != null) {
            dest.writeInt(1)
            installation.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (sale != null) {
            dest.writeInt(1)
            sale.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (assistOptimization != null) {
            dest.writeInt(1)
            assistOptimization.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (giftCards != null) {
            dest.writeInt(1)
            giftCards.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // Each list is written as its size followed by every element. The reader uses that size to
        // know how many elements to consume.
        dest.writeInt(shares.size)
        shares.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(inspectionReports.size)
        inspectionReports.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<BasketCacheEntity> {
        override fun createFromParcel(source: Parcel): BasketCacheEntity {
            // These strings were written non-null. The !! throws NullPointerException if the
            // parcel does not match that layout.
            val id = source.readString()!!
            val username = source.readString()!!
            val shopId = source.readString()!!
            val paymentType = PaymentType.valueOf(source.readString()!!)
            val price = source.readDouble()
            val discountPrice = source.readFloat()
            // A non-zero flag means the float follows. Otherwise nothing further is read for this
            // field.
            val writeOfBonuses = if (source.readInt() != 0) source.readFloat() else null
            val clientId = if (source.readInt() != 0) {
                ClientEntity.Id.CREATOR.createFromParcel(source)
            } else null
            val itemsLimitation = if (source.readInt() != 0) source.readInt() != 0 else null
            val inVeldarel = source.readInt() != 0
            val recommendationText = source.readString()
            val requiredEquipmentTask = if (source.readInt() != 0) source.readInt() != 0 else null
            val abatement = BasketAbatementEntity.CREATOR.createFromParcel(source)
            val credit = if (source.readInt() != 0) {
                // The credit creator is obtained through parcelize's parcelableCreator rather than
                // a CREATOR field reference.
                parcelableCreator<BasketCreditEntity>().createFromParcel(source)
            } else null
            val delivery = if (source.readInt() != 0) {
                BasketDeliveryEntity.CREATOR.createFromParcel(source)
            } else null
            val installation = if (source.readInt() != 0) {
                BasketEntity.Installation.CREATOR.createFromParcel(source)
            } else null
            val sale = if (source.readInt() != 0) {
                BasketEntity.Sale.CREATOR.createFromParcel(source)
            } else null
            val assistOptimization = if (source.readInt() != 0) {
                BasketEntity.AssistOptimization.CREATOR.createFromParcel(source)
            } else null
            val giftCards = if (source.readInt() != 0) {
                BasketEntity.GiftCards.CREATOR.createFromParcel(source)
            } else null
            val sharesSize = source.readInt()
            // MutableList runs the lambda once per index in order, each call consuming the next
            // element from the parcel. A size of 0 yields an empty list.
            val shares = MutableList(sharesSize) {
                BasketShareEntity.CREATOR.createFromParcel(source)
            }
            val itemsSize = source.readInt()
            val items = MutableList(itemsSize) {
                BasketItemCacheEntity.CREATOR.createFromParcel(source)
            }
            val inspectionReportsSize = source.readInt()
            val inspectionReports = MutableList(inspectionReportsSize) {
                BasketInspectionReportEntity.CREATOR.createFromParcel(source)
            }
            // bundles and clientEntity are not restored here, so they keep their empty defaults.
            return BasketCacheEntity(
                id = id,
                username = username,
                shopId = shopId,
                paymentType = paymentType,
                price = price,
                discountPrice = discountPrice,
                writeOfBonuses = writeOfBonuses,
                clientId = clientId,
                itemsLimitation = itemsLimitation,
                inVeldarel = inVeldarel,
                recommendationText = recommendationText,
                requiredEquipmentTask = requiredEquipmentTask,
                abatement = abatement,
                credit = credit,
                delivery = delivery,
                installation = installation,
                sale = sale,
                assistOptimization = assistOptimization,
                giftCards = giftCards,
                shares = shares,
                items = items,
                inspectionReports = inspectionReports,
            )
        }

        /**
         * The framework uses this to allocate typed arrays of parceled baskets.
         */
        override fun newArray(size: Int): Array<BasketCacheEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketCacheEntity> = Creator()
    }
}

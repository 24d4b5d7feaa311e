/*
 * Packs a basket together with its bundles, items with services, shares and inspection reports
 * into one Parcelable value. writeToParcel puts the basket first, then each list as a count
 * followed by its elements, and the nested Creator reads them back in that same sequence. The two
 * orders must match exactly, or each field is read from another field's bytes.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class BasketWrapperEntity(
    val basket: BasketEntity,
    val bundles: List<BasketBundleEntity>,
    val itemsWithServices: List<BasketItemWithServicesWrapperEntity>,
    val shares: List<BasketShareEntity>,
    val inspectionReports: List<BasketInspectionReportEntity>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        basket.writeToParcel(parcel, flags)
        // Each list is preceded by its size so the reader knows how many elements to rebuild; an
        // empty list writes only 0.
        parcel.writeInt(bundles.size)
        bundles.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(itemsWithServices.size)
        itemsWithServices.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(shares.size)
        shares.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(inspectionReports.size)
        inspectionReports.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BasketWrapperEntity> {
        /**
         * Named arguments are evaluated in the order written here, which keeps the reads aligned
         * with the write order.
         */
        override fun createFromParcel(parcel: Parcel) = BasketWrapperEntity(
            basket = BasketEntity.CREATOR.createFromParcel(parcel),
            bundles = List(parcel.readInt()) { BasketBundleEntity.CREATOR.createFromParcel(parcel) },
            itemsWithServices = List(parcel.readInt()) { BasketItemWithServicesWrapperEntity.CREATOR.createFromParcel(parcel) },
            shares = List(parcel.readInt()) { BasketShareEntity.CREATOR.createFromParcel(parcel) },
            inspectionReports = List(parcel.readInt()) { BasketInspectionReportEntity.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<BasketWrapperEntity>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketWrapperEntity> = Creator()
    }
}

/*
 * Pairs one basket item with an optional list of services and carries both through an Android
 * Parcel. writeToParcel writes the item first, then a presence flag, then the service count and
 * each service in order. CREATOR.createFromParcel reads in exactly that order, so any change to
 * one side needs the same change on the other, or every later read shifts.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class BasketItemWithServicesWrapperEntity(
    val item: BasketItemWithBundleEntity,
    val services: List<BasketServiceWithRelatedServicesWrapperEntity>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketItemWithServicesWrapperEntity> =
            object : Parcelable.Creator<BasketItemWithServicesWrapperEntity> {
                override fun createFromParcel(parcel: Parcel): BasketItemWithServicesWrapperEntity {
                    return BasketItemWithServicesWrapperEntity(
                        item = BasketItemWithBundleEntity.CREATOR.createFromParcel(parcel),
                        services = if (parcel.readInt() == 0) null else {
                            val count = parcel.readInt()
                            // The list is presized to the written count and filled by reading that
                            // many services one after another.
                            ArrayList<BasketServiceWithRelatedServicesWrapperEntity>(count).apply {
                                repeat(count) {
                                    add(
                                        BasketServiceWithRelatedServicesWrapperEntity.CREATOR.createFromParcel(
                                            parcel
                                        )
                                    )
                                }
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<BasketItemWithServicesWrapperEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The item goes first with no presence flag because its type is non-null, matching the
        // first read in createFromParcel.
        item.writeToParcel(out, flags)
        if (services == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(services.size)
            services.forEach { it.writeToParcel(out, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

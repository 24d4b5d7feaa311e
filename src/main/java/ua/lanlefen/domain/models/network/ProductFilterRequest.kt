/*
 * Holds product filter criteria, named for JSON by Jackson and copied by hand through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must stay mirror images: both handle the
 * fields in the same fixed order, and an int flag comes before each nullable nested value.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.ArrayList
import ua.lanlefen.domain.models.AvailabilityType

/**
 * NON_NULL makes Jackson leave out every null property, so unset criteria are absent from the
 * JSON.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class ProductFilterRequest(
    @param:JsonProperty(value = "searchString") val searchString: String?,
    @param:JsonProperty(value = "categoryId") val categoryId: String?,
    @param:JsonProperty(value = "shopId") val shopId: String,
    @param:JsonProperty(value = "availability") val availability: AvailabilityType?,
    @param:JsonProperty(value = "price") val price: ProductFilterPriceRange?,
    @param:JsonProperty(value = "specifications") val specifications: List<ProductFilterSpecificationFilterRequest>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(searchString)
        writeString(categoryId)
        writeString(shopId)
        // A 0 or 1 flag says whether a value follows, and the reader checks it before reading
        // further; a set availability is written as 1 and then the constant name.
        if (availability == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The enum travels by constant name and comes back through valueOf, so the name read
            // must match an existing constant.
            writeString(availability.name)
        }
        if (price == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The range writes its fields inline, with no class tag, so the reader calls
            // ProductFilterPriceRange.CREATOR directly.
            price.writeToParcel(this, flags)
        }
        if (specifications == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For two specifications the layout is 1, 2, item, item.
            writeInt(specifications.size)
            specifications.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductFilterRequest> {
        override fun createFromParcel(parcel: Parcel): ProductFilterRequest = with(parcel) {
            val searchString = readString()
            val categoryId = readString()
            val shopId = readString()!!
            val availability = if (readInt() == 0) null else AvailabilityType.valueOf(readString()!!)
            val price = if (readInt() == 0) null else ProductFilterPriceRange.CREATOR.createFromParcel(this)
            val specifications = if (readInt() == 0) null else {
                val count = readInt()
                // Inside apply, this is the list, so this@with passes the parcel to the item
                // creator.
                ArrayList<ProductFilterSpecificationFilterRequest>(count).apply {
                    val creator = ProductFilterSpecificationFilterRequest.CREATOR
                    for (i in 0 until count) {
                        add(creator.createFromParcel(this@with))
                    }
                }
            }
            ProductFilterRequest(searchString, categoryId, shopId, availability, price, specifications)
        }

        override fun newArray(size: Int): Array<ProductFilterRequest?> = arrayOfNulls(size)
    }


}

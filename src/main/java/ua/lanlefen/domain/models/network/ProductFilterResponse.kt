/*
 * Holds a filter result: a total count, a price range and the specification filters, read from
 * JSON by Jackson and copied through an Android Parcel. All three fields are non-null, so the
 * parcel has no presence flags. The layout is the count, the inline price range, then the list
 * size and each item, and the reader takes them back in that same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.ArrayList

/**
 * Unknown JSON fields are skipped, while required = true makes Jackson fail when any of the three
 * properties is missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductFilterResponse(
    @param:JsonProperty(value = "totalCount", required = true) val totalCount: Int,
    @param:JsonProperty(value = "price", required = true) val price: ProductFilterPriceRange,
    @param:JsonProperty(value = "specifications", required = true) val specifications: List<SpecificationFilterResponse>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(totalCount)
        price.writeToParcel(this, flags)
        writeInt(specifications.size)
        specifications.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductFilterResponse> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val totalCount = readInt()
            val priceCreator = ProductFilterPriceRange.CREATOR
            val price = priceCreator.createFromParcel(this)
            val specCount = readInt()
            val specList = ArrayList<SpecificationFilterResponse>(specCount)
            val specCreator = SpecificationFilterResponse.CREATOR
            // Reads exactly as many items as the size written before them; parcel and this are the
            // same object here.
            repeat(specCount) {
                specList.add(specCreator.createFromParcel(parcel))
            }
            ProductFilterResponse(totalCount, price, specList)
        }

        override fun newArray(size: Int) = arrayOfNulls<ProductFilterResponse>(size)
    }
}

/*
 * Describes a product search query that is sent as JSON and passed between Android components as a
 * Parcelable. With NON_NULL inclusion, null filters are left out of the JSON, while resultSize is
 * an Int and so is always sent. writeToParcel and CREATOR share one field order. Each nullable
 * field that is not a string is preceded by a 0/1 presence flag, and strings rely on the parcel's
 * own null handling. Any new field must be added at the same position in both methods.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class SearchRequest(
    @param:JsonProperty("searchString") val searchString: String?,
    @param:JsonProperty("categoryId") val categoryId: String?,
    @param:JsonProperty("resultSize") val resultSize: Int,
    @param:JsonProperty("offset") val offset: Int?,
    @param:JsonProperty("orderBy") val orderBy: String?,
    @param:JsonProperty("availability") val availability: String?,
    @param:JsonProperty("price") val price: ProductFilterPriceRange?,
    @param:JsonProperty("specifications") val specifications: List<ProductFilterSpecificationFilterRequest>?,
    @param:JsonProperty("substandard") val markdown: Markdown?,
    @param:JsonProperty("crashTheBest") val isCrush: Boolean?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searchString)
        out.writeString(categoryId)
        out.writeInt(resultSize)
        // The presence flag comes first and the value follows; for example, an offset of 20 writes
        // 1 then 20, while null writes only 0.
        if (offset == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(offset)
        }
        out.writeString(orderBy)
        out.writeString(availability)
        // After the flag, the nested ProductFilterPriceRange writes its own fields, and CREATOR
        // reads them back through ProductFilterPriceRange.CREATOR.
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }
        // A list is written as a flag, then a count, then each element; for example, two
        // specifications write 1, 2, spec, spec, while null writes only 0.
        if (specifications == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(specifications.size)
            specifications.forEach { it.writeToParcel(out, flags) }
        }
        if (markdown == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            markdown.writeToParcel(out, flags)
        }
        // A Boolean takes two ints here: the presence flag, then 1 for true or 0 for false; for
        // example, false writes 1 then 0.
        if (isCrush == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCrush) 1 else 0)
        }
    }

    /**
     * Wraps a non-null list of integer type ids. It is parcelled as a count followed by one int
     * per id with no null flag; for example, [3, 5] writes 2, 3, 5.
     */
    data class Markdown(
        @param:JsonProperty("typeIds") val typeIds: List<Int>,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(typeIds.size)
            typeIds.forEach(out::writeInt)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Markdown> = object : Parcelable.Creator<Markdown> {
                override fun createFromParcel(parcel: Parcel): Markdown {
                    // The count that is read first sizes the list and sets how many ints follow.
                    val size = parcel.readInt()
                    return Markdown(
                        typeIds = ArrayList<Int>(size).apply {
                            repeat(size) {
                                add(parcel.readInt())
                            }
                        },
                    )
                }

                override fun newArray(size: Int): Array<Markdown?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchRequest> = object : Parcelable.Creator<SearchRequest> {
            // Fields are read in exactly the order writeToParcel wrote them; reading one out of
            // step would shift every later value.
            override fun createFromParcel(parcel: Parcel): SearchRequest {
                val searchString = parcel.readString()
                val categoryId = parcel.readString()
                val resultSize = parcel.readInt()
                // Any nonzero flag counts as present, which matches the 1 that writeToParcel
                // writes.
                val offset = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
                val orderBy = parcel.readString()
                val availability = parcel.readString()
                val price = when (parcel.readInt()) {
                    0 -> null
                    else -> ProductFilterPriceRange.CREATOR.createFromParcel(parcel)
                }
                val specifications = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        ArrayList<ProductFilterSpecificationFilterRequest>(size).apply {
                            repeat(size) {
                                add(ProductFilterSpecificationFilterRequest.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                }
                val markdown = when (parcel.readInt()) {
                    0 -> null
                    else -> Markdown.CREATOR.createFromParcel(parcel)
                }
                // The second int decodes as true for any nonzero value.
                val isCrush = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }

                return SearchRequest(
                    searchString = searchString,
                    categoryId = categoryId,
                    resultSize = resultSize,
                    offset = offset,
                    orderBy = orderBy,
                    availability = availability,
                    price = price,
                    specifications = specifications,
                    markdown = markdown,
                    isCrush = isCrush,
                )
            }

            override fun newArray(size: Int): Array<SearchRequest?> = arrayOfNulls(size)
        }
    }
}

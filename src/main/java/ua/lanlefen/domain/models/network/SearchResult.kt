/*
 * Holds a search response of products and categories, read from JSON by Jackson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order: a presence int, size and items for products, then the same for categories.
 * Each item is written and read by its own Product or SearchCategory parcel code.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Fields in the JSON that are not declared here are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchResult(
    @JsonProperty("items", required = false) val products: List<Product>?,
    @JsonProperty("categories", required = false) val categories: List<SearchCategory>?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A null list is written as a single 0, and a present list as 1, its size, then its
            // items, so an empty list (1, 0) stays distinct from null.
            if (products == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(products.size)
                products.forEach { it.writeToParcel(dest, flags) }
            }

            if (categories == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(categories.size)
                categories.forEach { it.writeToParcel(dest, flags) }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchResult> {

        override fun createFromParcel(parcel: Parcel): SearchResult {
            return SearchResult(
                with(parcel) {
                    // A leading 0 returns null without reading a size; for example, null products
                    // and two categories read as 0, then 1, 2 and two categories.
                    if (readInt() == 0) return@with null
                    val size = readInt()
                    return@with ArrayList<Product>(size).apply {
                        repeat(size) { add(Product.CREATOR.createFromParcel(parcel)) }
                    }
                },
                with(parcel) {
                    if (readInt() == 0) return@with null
                    val size = readInt()
                    return@with ArrayList<SearchCategory>(size).apply {
                        repeat(size) { add(SearchCategory.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SearchResult?> {
            return arrayOfNulls(size)
        }
    }
}

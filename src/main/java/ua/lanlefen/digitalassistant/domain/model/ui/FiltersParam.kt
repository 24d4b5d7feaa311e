/*
 * Carries a set of product filter choices (text query, category, price ranges, specification
 * filters, three markdown flags and one boolean) so Android can pass them between components as a
 * Parcel. Each nullable field is written with a leading presence flag, and the secondary
 * constructor reads fields back in exactly the order writeToParcel writes them, so the two must
 * always change together. Category, Price and Markdown each parcel their own fields inside that
 * stream. Markdown can also turn its flags into a list of numbers through toApi.
 */
package ua.lanlefen.digitalassistant.domain.model.ui

import android.os.Parcel
import android.os.Parcelable
import ua.lanlefen.domain.models.network.ProductFilterPriceRange
import ua.lanlefen.domain.models.network.ProductFilterSpecificationFilterRequest

data class FiltersParam(
    val query: String?,
    val category: Category?,
    val price: Price?,
    val specifications: List<ProductFilterSpecificationFilterRequest>?,
    val markdown: Markdown?,
    val isCrush: Boolean
) : Parcelable {
    // Each nullable field is preceded by an int flag: 0 for null, 1 for present
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The element count follows the presence flag, matching the size written in
            // writeToParcel, and is used to presize the list.
            val size = parcel.readInt()
            val list = ArrayList<ProductFilterSpecificationFilterRequest>(size)
            repeat(size) {
                // Each element is read with FiltersParam's class loader because writeParcelable
                // stores the element's class name and it must be resolved here.
                list.add(parcel.readParcelable<ProductFilterSpecificationFilterRequest>(FiltersParam::class.java.classLoader)!!)
            }
            list
        },
        if (parcel.readInt() == 0) null else Markdown.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    ) {
    }

    /**
     * Field order here defines the wire layout, so reordering a write without the same change in
     * the constructor shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(query)
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        if (specifications == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(specifications.size)
            for (specification in specifications) {
                parcel.writeParcelable(specification, flags)
            }
        }
        if (markdown == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            markdown.writeToParcel(parcel, flags)
        }
        // The boolean goes out as 1 or 0 because the constructor reads it back as any non-zero int
        // meaning true.
        parcel.writeInt(if (isCrush) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Category(
        val id: String,
        val name: String
    ) : Parcelable {
        /**
         * Both strings are read in id-then-name order and must be non-null, since writeToParcel
         * always writes both non-null properties.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(parcel)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Price(
        val categoryPriceRange: ProductFilterPriceRange?,
        val selectedPriceRange: ProductFilterPriceRange?
    ) : Parcelable {
        /**
         * No presence flag is needed here, because writeParcelable and readParcelable encode and
         * restore a null range themselves.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Price::class.java.classLoader),
            parcel.readParcelable(Price::class.java.classLoader)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(categoryPriceRange, flags)
            parcel.writeParcelable(selectedPriceRange, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price {
                return Price(parcel)
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Markdown(
        val first: Boolean,
        val second: Boolean,
        val third: Boolean
    ) : Parcelable {
        /**
         * The three flags are read back in first, second, third order, and any non-zero int counts
         * as true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (first) 1 else 0)
            parcel.writeInt(if (second) 1 else 0)
            parcel.writeInt(if (third) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Maps each set flag to its position and drops the rest, so first and third set gives [1,
         * 3]. When no flag is set the result is null rather than an empty list.
         */
        fun toApi(): List<Int>? {
            return listOf(
                takeIf { first }?.let { 1 },
                takeIf { second }?.let { 2 },
                takeIf { third }?.let { 3 }
            ).filterNotNull().takeIf { it.isNotEmpty() }
        }

        companion object CREATOR : Parcelable.Creator<Markdown> {
            override fun createFromParcel(parcel: Parcel): Markdown {
                return Markdown(parcel)
            }

            override fun newArray(size: Int): Array<Markdown?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This creator is what Android uses to rebuild a FiltersParam from a Parcel, and it delegates
     * to the reading constructor.
     */
    companion object CREATOR : Parcelable.Creator<FiltersParam> {
        override fun createFromParcel(parcel: Parcel): FiltersParam {
            return FiltersParam(parcel)
        }

        override fun newArray(size: Int): Array<FiltersParam?> {
            return arrayOfNulls(size)
        }
    }
}

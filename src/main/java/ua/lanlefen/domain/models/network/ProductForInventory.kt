/*
 * Models a product record that Jackson builds from JSON and that Android passes between components
 * as a Parcel. Each nested type writes its fields in a fixed order, and its CREATOR reads them
 * back in that same order. The outer writeToParcel hands off to the nested writers, so the whole
 * tree becomes one flat stream. That stream holds id, name, brand, the shop int, mainUrl, then an
 * int flag and, only when that flag is 1, the subcategory code.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductForInventory(
    @JsonProperty("id", required = true) val id: String,
    @JsonProperty("name", required = true) val name: String,
    @JsonProperty("brand", required = true) val brand: String,
    @JsonProperty("availability", required = true) val availability: Availability,
    @JsonProperty("images", required = true) val images: Images,
    @JsonProperty("categories", required = false) val categories: Categories?,
): Parcelable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Availability(
        @JsonProperty("shop", required = true) val shop: Int,
    ): Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(shop)
        }

        override fun describeContents(): Int = 0

        /**
         * Android finds a Parcelable's reader through a companion named CREATOR; this one reads
         * exactly the single int that writeToParcel wrote.
         */
        companion object CREATOR : Parcelable.Creator<Availability> {
            override fun createFromParcel(parcel: Parcel): Availability = Availability(parcel.readInt())
            override fun newArray(size: Int): Array<Availability?> = arrayOfNulls(size)
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Images(
        @JsonProperty("mainUrl", required = true) val mainUrl: String,
    ): Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(mainUrl)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Images> {
            /**
             * mainUrl is non-null in the constructor, so the read string is asserted non-null with
             * !!.
             */
            override fun createFromParcel(parcel: Parcel): Images = Images(parcel.readString()!!)
            override fun newArray(size: Int): Array<Images?> = arrayOfNulls(size)
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Categories(
        @JsonProperty("subcategory", required = true) val subcategory: Subcategory,
    ): Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Categories writes no marker of its own; its bytes are just the Subcategory's one
            // string. That is why its CREATOR reads through Subcategory.createFromParcel.
            subcategory.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int = 0

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Subcategory(@JsonProperty("code", required = true) val code: String): Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(code)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Subcategory> {
                override fun createFromParcel(parcel: Parcel): Subcategory = Subcategory(parcel.readString()!!)
                override fun newArray(size: Int): Array<Subcategory?> = arrayOfNulls(size)
            }
        }

        companion object CREATOR : Parcelable.Creator<Categories> {
            override fun createFromParcel(parcel: Parcel): Categories = Categories(Subcategory.createFromParcel(parcel))
            override fun newArray(size: Int): Array<Categories?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(brand)
        availability.writeToParcel(dest, flags)
        images.writeToParcel(dest, flags)

        // categories may be null, so a presence flag goes first: 0 means nothing follows, and 1
        // means the Categories bytes follow. For example, a product with subcategory code "x" ends
        // its stream with 1 and then "x"; a product without categories ends with just 0.
        if (categories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            categories.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductForInventory> {
        override fun createFromParcel(parcel: Parcel): ProductForInventory {
            // Arguments are evaluated in the order written, so the reads follow the write order
            // exactly; swapping any two would give fields the wrong values or misread the flag.
            return ProductForInventory(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                brand = parcel.readString()!!,
                availability = Availability.createFromParcel(parcel),
                images = Images.createFromParcel(parcel),
                categories = if (parcel.readInt() == 0) {
                    null
                } else {
                    // This branch runs only when the flag is non-zero, which writeToParcel sets to
                    // 1 only when it has written the Categories bytes.
                    Categories.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ProductForInventory?> = arrayOfNulls(size)
    }
}

/*
 * Defines the product model that Jackson builds from JSON and that Android passes between
 * components as a Parcelable, along with its nested SubstandardGroup and AdditionalInfo types.
 * Jackson maps each JSON key to a constructor parameter. It fails when a required key is absent
 * and skips keys the class does not declare. writeToParcel flattens the object and
 * CREATOR.createFromParcel rebuilds it, so both must handle fields in exactly the same order. Each
 * nullable field is preceded by an int flag (0 for null, 1 for present), and each list also
 * carries its size, so adding or reordering a field means changing both methods together.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key and the property name differ in places: "price" fills prices and "shelfSpaces"
 * fills brandZones. Only id, name, brand, availability and reserve are marked required.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Product(
    @JsonProperty(value = "id", required = true) val id: String,
    @JsonProperty(value = "name", required = true) val name: String,
    @JsonProperty(value = "brand", required = true) val brand: String,
    @JsonProperty(value = "category", required = false) val category: SearchCategory?,
    @JsonProperty(value = "price", required = false) val prices: ProductPrice?,
    @JsonProperty(value = "availability", required = true) val availability: ProductAvailability,
    @JsonProperty(value = "reserve", required = true) val reserve: ProductReserve?,
    @JsonProperty(value = "labels", required = false) val labels: List<ProductLabel>?,
    @JsonProperty(value = "images", required = false) val images: ProductImages?,
    @JsonProperty(value = "shelfSpaces", required = false) val brandZones: List<LayoutBrandZone>?,
    @JsonProperty(value = "markers", required = false) val markers: ProductMarker?,
    @JsonProperty(value = "groupsBySpecifications", required = false) val groupsBySpecifications: List<GroupBySpecifications>?,
    @JsonProperty(value = "additionalInfo", required = false) val additionalInfo: AdditionalInfo?,
    @JsonProperty(value = "substandardGroup", required = false) val substandardGroup: SubstandardGroup?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is id, name, brand, then the objects and lists in declaration order.
     * createFromParcel reads them back in this same sequence, so any mismatch shifts every later
     * read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(brand)
        // A null category is written as a single 0. A present one is written as 1 followed by its
        // own fields, which is what the reader's flag check at the matching step expects.
        if (category == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            category.writeToParcel(out, flags)
        }
        if (prices == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            prices.writeToParcel(out, flags)
        }
        // availability is non-null, so it is written without a flag, and the reader reads it
        // directly.
        availability.writeToParcel(out, flags)

        // reserve is marked required in JSON but is typed nullable, so the parcel still guards it
        // with a flag.
        if (reserve == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reserve.writeToParcel(out, flags)
        }

        // A list is written as a flag, then its size, then each element. For two labels the stream
        // is 1, 2, label0, label1. An empty list gives 1, 0 and null gives just 0, so empty and
        // null survive the round trip as different values.
        if (labels == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(labels.size)
            for (label in labels) {
                label.writeToParcel(out, flags)
            }
        }

        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            images.writeToParcel(out, flags)
        }

        if (brandZones == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(brandZones.size)
            for (brandZone in brandZones) {
                brandZone.writeToParcel(out, flags)
            }
        }

        if (markers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            markers.writeToParcel(out, flags)
        }

        if (groupsBySpecifications == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(groupsBySpecifications.size)
            for (groupBySpecifications in groupsBySpecifications) {
                groupBySpecifications.writeToParcel(out, flags)
            }
        }

        if (additionalInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            additionalInfo.writeToParcel(out, flags)
        }

        if (substandardGroup == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            substandardGroup.writeToParcel(out, flags)
        }
    }

    /**
     * This nested type is embedded in Product under the "substandardGroup" key. Its members list
     * is required and non-null, so only the optional originItemId may be missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class SubstandardGroup(
        @JsonProperty(value = "originItemId", required = false) val originItemId: String?,
        @JsonProperty(value = "members", required = true) val members: List<Member>,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * originItemId goes through writeString, which accepts null and needs no flag. members is
         * never null, so its size is written with no presence flag.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(originItemId)
            out.writeInt(members.size)
            for (member in members) {
                member.writeToParcel(out, flags)
            }
        }

        /**
         * The four fields are required in JSON and are parcelled in the fixed order itemId,
         * description, typeId, price.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Member(
            @JsonProperty(value = "itemId", required = true) val itemId: String,
            @JsonProperty(value = "description", required = true) val description: String,
            @JsonProperty(value = "typeId", required = true) val typeId: Int,
            @JsonProperty(value = "price", required = true) val price: Float,
        ): Parcelable {

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(itemId)
                out.writeString(description)
                out.writeInt(typeId)
                out.writeFloat(price)
            }

            /**
             * The result is built by appending one '#' per step of typeId from 1 to 3. For itemId
             * "A", typeId 2 gives "A##", while 0, 4 or any other value gives plain "A".
             */
            val itemFullName: String
                get() = when (typeId) {
                    1 -> "$itemId#"
                    2 -> "$itemId##"
                    3 -> "$itemId###"
                    else -> itemId
                }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator <Member> = object : Parcelable.Creator <Member> {
                    // The !! throws if a null string is read back. This matches the writer, which
                    // only writes non-null itemId and description.
                    override fun createFromParcel(parcel: Parcel): Member = Member(
                        itemId = parcel.readString()!!,
                        description = parcel.readString()!!,
                        typeId = parcel.readInt(),
                        price = parcel.readFloat()
                    )

                    override fun newArray(size: Int): Array<Member?> = arrayOfNulls(size)
                }
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator <SubstandardGroup> = object : Parcelable.Creator <SubstandardGroup> {
                // Reads the nullable originItemId first, then the member count, then builds that
                // many Members into a list pre-sized to that count.
                override fun createFromParcel(parcel: Parcel): SubstandardGroup = SubstandardGroup(
                    originItemId = parcel.readString(),
                    members = parcel.readInt().let { size -> ArrayList<Member>(size).also { list -> repeat(times = size) { list.add(Member.CREATOR.createFromParcel(parcel)) } } },
                )

                override fun newArray(size: Int): Array<SubstandardGroup?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * This nested type holds the single "availableToPreorder" flag from JSON.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class AdditionalInfo(
        @JsonProperty(value = "availableToPreorder", required = true) val availableToPreorder: Boolean,
    ): Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The Boolean is stored as an int. The reader treats any non-zero value as true, so 1
            // and 0 round-trip exactly.
            out.writeInt(if (availableToPreorder) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdditionalInfo> = object : Parcelable.Creator<AdditionalInfo> {
                override fun createFromParcel(parcel: Parcel): AdditionalInfo = AdditionalInfo(availableToPreorder = parcel.readInt() != 0)
                override fun newArray(size: Int): Array<AdditionalInfo?> = arrayOfNulls(size)
            }
        }
    }

    companion object {

        const val ID_LENGTH = 7

        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            // Each optional field is handled by first reading its flag int and then either
            // returning null or delegating to that type's creator. This mirrors writeToParcel step
            // for step.
            override fun createFromParcel(parcel: Parcel): Product {
                val id: String = parcel.readString()!!
                val name: String = parcel.readString()!!
                val brand: String = parcel.readString()!!
                // With a stream of 0 here, category becomes null and the next int is taken as the
                // prices flag. With 1, SearchCategory consumes its own fields before prices is
                // read.
                val category: SearchCategory? = if (parcel.readInt() == 0) null else SearchCategory.CREATOR.createFromParcel(parcel)
                val prices: ProductPrice? = if (parcel.readInt() == 0) null else ProductPrice.CREATOR.createFromParcel(parcel)
                // Read without a flag because writeToParcel always writes availability directly.
                val availability: ProductAvailability = ProductAvailability.CREATOR.createFromParcel(parcel)
                val productReserve: ProductReserve? = if (parcel.readInt() == 0) null else ProductReserve.CREATOR.createFromParcel(parcel)
                val productLabels: List<ProductLabel>? = if (parcel.readInt() == 0) null else {
                    parcel.readInt().let { size ->
                        ArrayList<ProductLabel>(size).also { list ->
                            repeat(times = size) {
                                list.add(ProductLabel.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                }
                val images: ProductImages? = if (parcel.readInt() == 0) null else ProductImages.CREATOR.createFromParcel(parcel)
                val shelfSpaces: List<LayoutBrandZone>? = if (parcel.readInt() == 0) null else {
                    parcel.readInt().let { size ->
                        ArrayList<LayoutBrandZone>(size).also { list ->
                            repeat(times = size) {
                                // Unlike the other element types, this one gets its creator from
                                // kotlinx.parcelize's parcelableCreator, looked up by the reified
                                // LayoutBrandZone type rather than through an explicit CREATOR
                                // reference.
                                list.add(parcelableCreator<LayoutBrandZone>().createFromParcel(parcel))
                            }
                        }
                    }
                }
                val productMarker: ProductMarker? = if (parcel.readInt() == 0) null else ProductMarker.CREATOR.createFromParcel(parcel)
                val groupsBySpecifications: List<GroupBySpecifications>? = if (parcel.readInt() == 0) null else {
                    parcel.readInt().let { size ->
                        ArrayList<GroupBySpecifications>(size).also { list ->
                            repeat(times = size) {
                                list.add(GroupBySpecifications.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                }
                val additionalInfo: AdditionalInfo? = if (parcel.readInt() == 0) null else AdditionalInfo.CREATOR.createFromParcel(parcel)
                val substandardGroup: SubstandardGroup? = if (parcel.readInt() == 0) null else SubstandardGroup.CREATOR.createFromParcel(parcel)
                // The local names productReserve, productLabels, shelfSpaces and productMarker are
                // passed to the differently named constructor parameters reserve, labels,
                // brandZones and markers.
                return Product(
                    id = id,
                    name = name,
                    brand = brand,
                    category = category,
                    prices = prices,
                    availability = availability,
                    reserve = productReserve,
                    labels = productLabels,
                    images = images,
                    brandZones = shelfSpaces,
                    markers = productMarker,
                    groupsBySpecifications = groupsBySpecifications,
                    additionalInfo = additionalInfo,
                    substandardGroup = substandardGroup,
                )
            }

            // Returns an array of nulls of the requested length, used by Parcel when it reads
            // typed arrays of Product.
            override fun newArray(size: Int) = arrayOfNulls<Product>(size)

        }

    }
}

/*
 * Carries one basket line parsed from JSON by Jackson, and lets it pass between Android components
 * as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two methods define one
 * layout and must change together. An int presence flag comes before each nullable nested object
 * and before the services list. A size comes before each list, and nested types serialize
 * themselves through their own CREATOR and writeToParcel.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON properties are skipped, so extra fields in the payload do not stop this class from
 * being parsed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketItem(
    @JsonProperty(value = "id", required = true)
    val id: String,
    @JsonProperty(value = "qty", required = true)
    val qty: Int,
    @JsonProperty(value = "name", required = true)
    val name: String,
    @JsonProperty(value = "imageUrl", required = true)
    val imageUrl: String,
    @JsonProperty(value = "price", required = true)
    val price: Double,
    @JsonProperty(value = "discountPrice", required = true)
    val discountPrice: Float,
    @JsonProperty(value = "optimizingAmount", required = true)
    val optimizingAmount: Float,
    @JsonProperty(value = "isOptimizing", required = true)
    val isOptimizing: Boolean,
    @JsonProperty(value = "source", required = false)
    val source: BasketItemSource?,
    @JsonProperty(value = "bundle", required = false)
    val bundle: BasketBundleIdAndPart?,
    @JsonProperty(value = "delivery", required = true)
    val delivery: BasketItemDelivery,
    @JsonProperty(value = "services", required = false)
    val services: List<BasketService>?,
    @JsonProperty(value = "abatements", required = true)
    val abatements: List<BasketItemAbatement>,
    @JsonProperty(value = "availability", required = true)
    val availability: BasketItemAvailability,
    @JsonProperty(value = "reserve", required = true)
    val reserve: BasketItemReserve,
    @JsonProperty(value = "message", required = false)
    val message: BasketItemMessage?,
    @JsonProperty(value = "isImmutable", required = true)
    val isImmutable: Boolean,
    @JsonProperty(value = "weightSizeCharacteristics", required = false)
    val weightSizeCharacteristics: BasketItemWeightSizeCharacteristics?,
    @JsonProperty(value = "availableDiscountLevels", required = false)
    val availableDiscountLevels: List<String>?,
    @JsonProperty(value = "discountLevel", required = false)
    val discountLevel: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasketItem> {
            // Each value is read in the order writeToParcel wrote it; reading one field out of
            // order shifts every later read and yields wrong values or an exception.
            override fun createFromParcel(p: Parcel): BasketItem {
                // The !! relies on writeToParcel having written the non-null id; a parcel holding
                // a null string at this position throws a NullPointerException.
                val id = p.readString()!!
                val qty = p.readInt()
                val name = p.readString()!!
                val imageUrl = p.readString()!!
                val price = p.readDouble()
                val discountPrice = p.readFloat()
                val optimizingAmount = p.readFloat()
                // Booleans travel as ints, so any non-zero value reads as true, matching the 1
                // that writeToParcel writes for true.
                val isOptimizing = p.readInt() != 0

                // A flag of 0 means nothing else was written for source, so no nested read happens
                // and the next int read is the bundle flag.
                val sourceExists = p.readInt() != 0
                val source = if (sourceExists) BasketItemSource.CREATOR.createFromParcel(p) else null

                val bundleExists = p.readInt() != 0
                val bundle = if (bundleExists) BasketBundleIdAndPart.CREATOR.createFromParcel(p) else null

                val delivery = BasketItemDelivery.CREATOR.createFromParcel(p)

                val servicesExists = p.readInt() != 0
                // The services layout is flag, size, then items: a list of two services is written
                // as 1, 2, service, service, while null is written as just 0.
                val services = if (servicesExists) {
                    val size = p.readInt()
                    ArrayList<BasketService>(size).apply {
                        repeat(size) { add(BasketService.CREATOR.createFromParcel(p)) }
                    }
                } else null

                // abatements is non-nullable, so it has no presence flag; an empty list is written
                // as a size of 0 and reads back as an empty ArrayList.
                val abatementsSize = p.readInt()
                val abatements = ArrayList<BasketItemAbatement>(abatementsSize).apply {
                    repeat(abatementsSize) { add(BasketItemAbatement.CREATOR.createFromParcel(p)) }
                }

                val availability = BasketItemAvailability.CREATOR.createFromParcel(p)
                val reserve = BasketItemReserve.CREATOR.createFromParcel(p)

                val messageExists = p.readInt() != 0
                val message = if (messageExists) BasketItemMessage.CREATOR.createFromParcel(p) else null

                val isImmutable = p.readInt() != 0

                val weightExists = p.readInt() != 0
                val weightSizeCharacteristics = if (weightExists) {
                    BasketItemWeightSizeCharacteristics.CREATOR.createFromParcel(p)
                } else null

                // createStringArrayList returns null when writeStringList was given null, so this
                // nullable list round-trips without a separate presence flag.
                val availableDiscountLevels = p.createStringArrayList()
                val discountLevel = p.readString()

                return BasketItem(
                    id = id,
                    qty = qty,
                    name = name,
                    imageUrl = imageUrl,
                    price = price,
                    discountPrice = discountPrice,
                    optimizingAmount = optimizingAmount,
                    isOptimizing = isOptimizing,
                    source = source,
                    bundle = bundle,
                    delivery = delivery,
                    services = services,
                    abatements = abatements,
                    availability = availability,
                    reserve = reserve,
                    message = message,
                    isImmutable = isImmutable,
                    weightSizeCharacteristics = weightSizeCharacteristics,
                    availableDiscountLevels = availableDiscountLevels,
                    discountLevel = discountLevel
                )
            }

            // The framework uses this to allocate arrays of this type; every element starts as
            // null.
            override fun newArray(size: Int): Array<BasketItem?> = arrayOfNulls(size)
        }
    }

    // Returning 0 declares that the flattened contents hold no file descriptors.
    override fun describeContents(): Int = 0

    // The flags value is passed unchanged to every nested writeToParcel call.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(qty)
        out.writeString(name)
        out.writeString(imageUrl)
        out.writeDouble(price)
        out.writeFloat(discountPrice)
        out.writeFloat(optimizingAmount)
        out.writeInt(if (isOptimizing) 1 else 0)

        // A null source is written as a single 0; a present source is written as 1 followed by its
        // own fields.
        if (source != null) {
            out.writeInt(1)
            source.writeToParcel(out, flags)
        } else out.writeInt(0)

        if (bundle != null) {
            out.writeInt(1)
            bundle.writeToParcel(out, flags)
        } else out.writeInt(0)

        delivery.writeToParcel(out, flags)

        if (services != null) {
            out.writeInt(1)
            out.writeInt(services.size)
            services.forEach { it.writeToParcel(out, flags) }
        } else out.writeInt(0)

        // The size goes first so createFromParcel knows how many abatement records follow.
        out.writeInt(abatements.size)
        abatements.forEach { it.writeToParcel(out, flags) }

        availability.writeToParcel(out, flags)
        reserve.writeToParcel(out, flags)

        if (message != null) {
            out.writeInt(1)
            message.writeToParcel(out, flags)
        } else out.writeInt(0)

        out.writeInt(if (isImmutable) 1 else 0)

        if (weightSizeCharacteristics != null) {
            out.writeInt(1)
            weightSizeCharacteristics.writeToParcel(out, flags)
        } else out.writeInt(0)

        // writeStringList handles a null list itself, which pairs with createStringArrayList on
        // the read side.
        out.writeStringList(availableDiscountLevels)
        out.writeString(discountLevel)
    }
}

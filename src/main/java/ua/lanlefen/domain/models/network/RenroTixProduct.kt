/*
 * A recommended product that is deserialized from JSON, can be rebuilt from a stored history
 * entity, and is Parcelable. Unknown JSON fields are ignored, and every field except shelfSpaces
 * must be present. The Parcel layout is defined by writeToParcel and read back in exactly the same
 * order by CREATOR. The nested price, availability and marker objects write and read themselves
 * inline.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ua.lanlefen.domain.models.entity.LayoutHistoryProductEntity

@JsonIgnoreProperties(ignoreUnknown = true)
data class RenroTixProduct(
  @JsonProperty("id", required = true)
  val id: String,

  @JsonProperty("name", required = true)
  val name: String,

  @JsonProperty("mainUrl", required = true)
  val imageUrl: String,

  @JsonProperty("recommendationType", required = true)
  val type: RenroTixType,

  @JsonProperty("price", required = true)
  val price: ProductPrice,

  @JsonProperty("availability", required = true)
  val availability: ProductAvailability,

  @JsonProperty("markers", required = true)
  val markers: ProductMarker,

  @JsonProperty("shelfSpaces", required = false)
  val brandZones: List<LayoutBrandZone>?
) : Parcelable {

  /**
   * Rebuilds the network model from a saved history entity by copying each nested value into new
   * ProductPrice, ProductMarker and ProductAvailability objects. A stored brand zone becomes a
   * one-element list, and a missing brand zone gives null rather than an empty list.
   */
  constructor(product: LayoutHistoryProductEntity) : this(
    id = product.productId,
    name = product.name,
    imageUrl = product.imageUrl,
    type = product.type,
    price = product.prices.run {
      ProductPrice(
        price = price,
        bonus = bonus,
        discount = discount,
        discountPrice = discountPrice,
        present = present,
        relative = relative
      )
    },
    markers = product.marker.run {
      ProductMarker(
        creditMarkId = creditMarkId,
        rma = rma?.run {
          ProductMarkerRMA(
            id = id,
            name = name
          )
        }
      )
    },
    availability = product.availability.run {
      ProductAvailability(
        shop = shop,
        otherShops = otherShops,
        distributionCenter = distributionCenter
      )
    },
    brandZones = product.brandZone?.let { listOf(LayoutBrandZone(it.id, it.name)) }
  )

  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeString(id)
      writeString(name)
      writeString(imageUrl)
      // The enum is stored by its constant name, so CREATOR's valueOf needs that same name to
      // exist or it throws.
      writeString(type.name)
      price.writeToParcel(dest, flags)
      availability.writeToParcel(dest, flags)
      markers.writeToParcel(dest, flags)

      // A null list writes only 0. A present list writes 1, then its size, then each zone, so an
      // empty list reads back as empty rather than null.
      brandZones?.let {
        writeInt(1)
        writeInt(it.size)
        it.forEach { item -> item.writeToParcel(dest, flags) }
      } ?: writeInt(0)
    }
  }

  companion object CREATOR : Parcelable.Creator<RenroTixProduct> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
      RenroTixProduct(
        id = readString()!!,
        name = readString()!!,
        imageUrl = readString()!!,
        type = RenroTixType.valueOf(readString()!!),
        price = ProductPrice.CREATOR.createFromParcel(this),
        availability = ProductAvailability.CREATOR.createFromParcel(this),
        markers = ProductMarker.CREATOR.createFromParcel(this),
        // a presence flag comes first, then the list size
        brandZones = if (readInt() == 0) null else {
          // Exactly this many zones are read. If the count does not match what was written, every
          // later read from the parcel is shifted.
          val size = readInt()
          (0 until size).map { parcelableCreator<LayoutBrandZone>().createFromParcel(this) }
        }
      )
    }

    override fun newArray(size: Int) =
      arrayOfNulls<RenroTixProduct>(size)
  }
}

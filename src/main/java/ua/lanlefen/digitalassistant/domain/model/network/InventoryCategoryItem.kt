/*
 * Holds one inventory item, parsed from JSON or built from a product; the JSON key locationIds
 * fills cellsIds. Jackson ignores factQty and isFromOriginList, so parsed items get 0 and true.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize
import ua.lanlefen.domain.models.network.ProductForInventory

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class InventoryCategoryItem(
    @JsonProperty(required = true, value = "id") val id: String,
    @JsonProperty(required = true, value = "name") val name: String,
    @JsonProperty(required = true, value = "brand") val brand: String,
    @JsonProperty(required = false, value = "imageUrl") val imageUrl: String?,
    @JsonProperty(required = false, value = "locationIds") val cellsIds: List<String>?,
    @JsonProperty(required = true, value = "qty") val qty: Int,
    @JsonIgnore val factQty: Int = 0,
    @JsonIgnore val isFromOriginList: Boolean = true
) : Parcelable {

    /**
     * Builds an item for a product outside the parsed list: no location ids, qty from
     * product.availability.shop, isFromOriginList false, and factQty 1 unless given.
     */
    constructor(product: ProductForInventory, factQty: Int = 1, isFromOriginList: Boolean = false) : this(
        product.id,
        product.name,
        product.brand,
        product.images.mainUrl,
        null,
        product.availability.shop,
        factQty,
        isFromOriginList
    )
}

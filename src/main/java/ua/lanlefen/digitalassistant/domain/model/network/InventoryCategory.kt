/*
 * Holds one inventory category read from JSON, with its id, name and items; it is Parcelable, so
 * each item must be Parcelable too.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class InventoryCategory(
    @JsonProperty(required = true, value = "id") val id: String,
    @JsonProperty(required = true, value = "name") val name: String,
    @JsonProperty(required = true, value = "items") val items: List<InventoryCategoryItem>
) : Parcelable

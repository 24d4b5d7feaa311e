/*
 * Holds a regular price and a discounted price parsed from JSON; both fields must be present, and
 * unknown keys are skipped.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class AccessoryPrice constructor(
        @JsonProperty(value = "price", required = true)
        val price: Float,
        @JsonProperty(value = "discountPrice", required = true)
        val discountPrice: Float
) : Parcelable

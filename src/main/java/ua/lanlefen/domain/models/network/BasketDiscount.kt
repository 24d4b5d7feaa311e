package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The discount level chosen for a basket item or service; empty for none.
 */
data class BasketDiscount(
    @JsonProperty("discountLevel") val discountLevel: String
)

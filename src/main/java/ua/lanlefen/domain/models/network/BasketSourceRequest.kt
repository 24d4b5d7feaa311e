/*
 * Parcelable JSON body pairing an item id with its BasketItemSource; Jackson rejects input missing
 * either key.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class BasketSourceRequest(
    @JsonProperty(value = "id", required = true) val id: String,
    @JsonProperty(value = "source", required = true) val source: BasketItemSource,
) : Parcelable

/*
 * Builds the JSON body for a delivery-dates request in one of two shapes: by service group alone,
 * or by service, city and optional street.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import ua.lanlefen.domain.models.DeliveryServiceGroupType

/**
 * Null fields are left out of the JSON, so the keys a constructor sets to null do not appear.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AvailableDeliveryDatesRequest private constructor(
    @param:JsonProperty("serviceGroupId") val issueType: DeliveryServiceGroupType?,
    @param:JsonProperty("serviceId") val serviceId: String?,
    @param:JsonProperty("cityId") val cityId: Long?,
    @param:JsonProperty("streetId") val streetId: Long?
) {
    /**
     * The issueType property is written under the serviceGroupId key.
     */
    constructor(issueType: DeliveryServiceGroupType) : this(
        issueType,
        null,
        null,
        null
    )

    /**
     * A null streetId is also dropped, leaving only serviceId and cityId.
     */
    constructor(serviceId: String, cityId: Long, streetId: Long?) : this(
        null,
        serviceId,
        cityId,
        streetId
    )
}

/*
 * Availability kinds that Jackson reads and writes as their exact names.
 */
package ua.lanlefen.domain.models

import com.fasterxml.jackson.annotation.JsonProperty

enum class ProductAvailabilityType {
    @JsonProperty("ISSUE_ON_DATE")
    ISSUE_ON_DATE,

    @JsonProperty("SHIPPING")
    SHIPPING;
}

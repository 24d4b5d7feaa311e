/*
 * Jackson serializes these constants as the Cyrillic strings in their @JsonProperty annotations,
 * not as the constant names.
 */
package ua.lanlefen.domain.models

import com.fasterxml.jackson.annotation.JsonProperty

enum class DeliveryServiceGroupType {
    @JsonProperty("ВыдачСегод")
    TODAY,

    @JsonProperty("Доставка")
    DELIVERY,

    @JsonProperty("ВыдачНаДат")
    ON_DATE
}

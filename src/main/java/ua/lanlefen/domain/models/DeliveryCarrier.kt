/*
 * Jackson reads and writes each carrier as the string in its @JsonProperty annotation, and api
 * repeats that same string for use in code.
 */
package ua.lanlefen.domain.models

import com.fasterxml.jackson.annotation.JsonProperty

enum class DeliveryCarrier(val api: String) {
    @JsonProperty("Мист_Экспресс")
    MEEST_EXPRESS("Мист_Экспресс"),

    @JsonProperty("ТОВ_Нова_пошта")
    NOVA_POSHTA("ТОВ_Нова_пошта"),

    @JsonProperty("ТОВ_КОРСА")
    KORSA("ТОВ_КОРСА")
}

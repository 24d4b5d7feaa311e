/*
 * Severity levels for basket item messages, which JSON carries as the strings "0" through "3".
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

enum class BasketItemMessageType {
    @JsonProperty(value = "0")
    NONE,
    @JsonProperty(value = "1")
    INFO,
    @JsonProperty(value = "2")
    WARNING,
    @JsonProperty(value = "3")
    ERROR
}

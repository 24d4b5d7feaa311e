/*
 * Category kinds that Jackson maps to the JSON values "0", "1" and "2".
 */
package ua.lanlefen.digitalassistant.domain.model.network

import com.fasterxml.jackson.annotation.JsonProperty

enum class JaltaraType {
    @JsonProperty("0")
    Jaltara,

    @JsonProperty("1")
    Layout,

    @JsonProperty("2")
    Instruction
}

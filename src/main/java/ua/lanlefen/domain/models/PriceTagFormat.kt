/*
 * Jackson maps each price-tag format to the string in its @JsonProperty annotation. isLarge marks
 * the five named formats (Auto, Media and the three Promo sizes) as large, and the numbered
 * formats 1 to 8 are not large.
 */
package ua.lanlefen.domain.models

import com.fasterxml.jackson.annotation.JsonProperty

enum class PriceTagFormat(val isLarge: Boolean = false) {
    @JsonProperty("АВТО")
    Auto(true),

    @JsonProperty("МЕДИА")
    Media(true),

    @JsonProperty("ПРОМО А3")
    PromoA3(true),

    @JsonProperty("ПРОМО А4")
    PromoA4(true),

    @JsonProperty("ПРОМО А5")
    PromoA5(true),

    /**
     * The numbered formats pass no argument, so isLarge takes its default of false.
     */
    @JsonProperty("1")
    First,

    @JsonProperty("2")
    Second,

    @JsonProperty("3")
    Third,

    @JsonProperty("4")
    Fourth,

    @JsonProperty("5")
    Fifth,

    @JsonProperty("6")
    Sixth,

    @JsonProperty("7")
    Seventh,

    @JsonProperty("8")
    Eighth
}

/*
 * Describes a client record read from JSON, built from nested Card, Name, Address and
 * Identification objects. Each class carries ignoreUnknown, so extra JSON keys are skipped at
 * every level. Fields marked required must be present for Jackson to build the object. Several
 * Kotlin names differ from their JSON keys, so the keys in the annotations are what the payload
 * must match.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.Nulls
import java.util.Date

/**
 * The key "favorites" fills isFavorites and "itn" fills identification. birthDate must be text in
 * yyyy-MM-dd form, and Jackson parses it with that pattern into a Date.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ClientResponse(
    @JsonProperty(value = "id", required = true) val id: String,
    @JsonProperty(value = "phone", required = true) val phone: String,
    @JsonProperty(value = "favorites", required = true) val isFavorites: Boolean,
    @JsonProperty(value = "email", required = false) val email: String?,
    @JsonProperty(value = "birthDate", required = false)
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    val birthDay: Date?,
    @JsonProperty(value = "card", required = false) val card: Card?,
    @JsonProperty(value = "name", required = false) val name: Name?,
    @JsonProperty(value = "address", required = false) val address: Address?,
    @JsonProperty(value = "itn", required = false) val identification: Identification?,
) {

    /**
     * When a card object is present, all four of its keys are required. The balances are read as
     * Float values.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Card(
        @JsonProperty(value = "number", required = true) val number: String,
        @JsonProperty(value = "totalBalance", required = true) val totalBalance: Float,
        @JsonProperty(value = "availableBalance", required = true) val availableBalance: Float,
        @JsonProperty(value = "reservedBalance", required = true) val reservedBalance: Float,
    )

    /**
     * Any part of the name may be absent or null, so a name with only a first part is accepted.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Name(
        @JsonProperty(value = "first", required = false) val first: String?,
        @JsonProperty(value = "last", required = false) val last: String?,
        @JsonProperty(value = "middle", required = false) val middle: String?
    )

    /**
     * An explicit JSON null for number is turned into an empty string, so number is never null.
     * validationType reuses the enum defined in ClientUpdateInfoRequest.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Identification(
        @JsonProperty(value = "number", required = false)
        @JsonSetter(nulls = Nulls.AS_EMPTY)
        val number: String = "",
        @JsonProperty(value = "validationType", required = false) val validationType: ClientUpdateInfoRequest.IdentificationNumberValidationType?
    )

    /**
     * The four parts of the address must be present as objects, but their inner fields are all
     * optional. For example, "city": {} passes and gives a City with a null id and null name.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Address(
        @JsonProperty(value = "state", required = true) val state: State,
        @JsonProperty(value = "city", required = true) val city: City,
        @JsonProperty(value = "street", required = true) val street: Street,
        @JsonProperty(value = "house", required = true) val house: House,
        @JsonProperty(value = "zipCode", required = false) val zipCode: String?
    ) {
        /**
         * The state id is a String, while the city and street ids are Long.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class State(
            @JsonProperty(value = "id", required = false) val id: String?,
            @JsonProperty(value = "name", required = false) val name: String?,
        )

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class City(
            @JsonProperty(value = "id", required = false) val id: Long?,
            @JsonProperty(value = "name", required = false) val name: String?,
        )

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Street(
            @JsonProperty(value = "id", required = false) val id: Long?,
            @JsonProperty(value = "name", required = false) val name: String?,
            @JsonProperty(value = "prefix", required = false) val prefix: String?,
        )

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class House(
            @JsonProperty(value = "number", required = false) val number: String?,
            @JsonProperty(value = "apartment", required = false) val apartment: String?,
        )
    }
}

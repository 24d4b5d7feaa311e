/*
 * Models a rating payload that Jackson reads: a list of Rating entries, each holding a Name and a
 * list of Param values. Unknown JSON keys are skipped at every nesting level. Properties marked
 * required are constructor parameters, so Jackson rejects input that lacks any of them.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The rating array must be present, but an empty array still yields an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RMissionRatingResponse(
        @JsonProperty("rating", required = true)
        val rating: List<RMissionRatingResponse.Rating>
) {

    /**
     * currentDate is parsed from a yyyy-MM-dd string at midnight in the mapper's time zone; prize
     * and rMissionHours may be absent and then stay null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Rating(
            @JsonProperty("position", required = true)
            val position: Int,
            @JsonProperty("username", required = true)
            val username: String,
            @JsonProperty("employeeNumber", required = true)
            val employeeNumber : String,
            @JsonProperty("shopName", required = true)
            val shopName: String,
            @JsonProperty("prize", required = false)
            val prize: String?,
            @JsonProperty("categoryId", required = true)
            val categoryId: String,
            @JsonProperty("rmissionHours", required = false)
            val rMissionHours : Float?,
            @JsonProperty("currentDate", required = true)
            @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
            val currentDate: Date,
            @JsonProperty("name", required = true)
            val name: Name,
            @JsonProperty("params", required = true)
            val params: List<Param>
    ) {

        /**
         * All three name parts are required here, unlike SellerFullName, where last and middle may
         * be missing.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Name(
                @JsonProperty("first", required = true)
                val first: String,
                @JsonProperty("middle", required = true)
                val middle: String,
                @JsonProperty("last", required = true)
                val last: String
        )

        /**
         * weight may be absent and is then null; value is read as a Float, so a JSON integer such
         * as 3 becomes 3.0f.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Param(
                @JsonProperty("id", required = true)
                val id: String,
                @JsonProperty("weight", required = false)
                val weight: Int?,
                @JsonProperty("name", required = true)
                val name: String,
                @JsonProperty("value", required = true)
                val value: Float
        )

    }

}

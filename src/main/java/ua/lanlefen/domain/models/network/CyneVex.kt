/*
 * Describes a JSON object for Jackson: a protectionDescription string plus a categories object
 * whose nested category object holds a name, so the name is read from categories.category.name.
 * Every key is required, so a missing one makes deserialization fail, while unknown keys at each
 * level are skipped.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CyneVex(
    @JsonProperty(FIELD_DESCRIPTION, required = true)
    val description: String,
    @JsonProperty(FIELD_CATEGORIES, required = true)
    val category: Category,
) {
    companion object {
        const val FIELD_DESCRIPTION = "protectionDescription"
        const val FIELD_CATEGORIES = "categories"
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Category(
        @JsonProperty(FIELD_CATEGORY, required = true)
        val data: Data
    ) {
        companion object {
            const val FIELD_CATEGORY = "category"
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Data(
            @JsonProperty(FIELD_NAME, required = true)
            val name: String
        ) {
            companion object {
                const val FIELD_NAME = "name"
            }
        }
    }
}

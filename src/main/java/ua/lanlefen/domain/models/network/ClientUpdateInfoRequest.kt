/*
 * Describes the JSON body for updating a client's details, serialized with Jackson. Every
 * top-level field is nullable, and the class-level NON_NULL rule drops null fields from the
 * output, so a request carries only the values that are set. The birth date is written as a plain
 * day string. The identification is sent under the key "itn", and its type can also be passed
 * between Android components as a Parcelable.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonInclude(JsonInclude.Include.NON_NULL)
data class ClientUpdateInfoRequest(
    @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
    @JsonProperty(value = "birthDate")
    val birthDate: Date?,

    @JsonProperty(value = "gender")
    val gender: Gender?,

    @JsonProperty(value = "email")
    val email: String?,

    @JsonProperty(value = "name")
    val name: Name?,

    @JsonProperty(value = "itn")
    val identification: ClientIdentification?,

    @JsonProperty(value = "phone")
    val phone: String?
) {

    /**
     * Constants serialize under their own names because each JsonProperty value matches the
     * constant name.
     */
    enum class Gender {
        @JsonProperty(value = "MALE") MALE,
        @JsonProperty(value = "FEMALE") FEMALE
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Name(
        @JsonProperty(value = "first")
        val first: String?,

        @JsonProperty(value = "last")
        val last: String?,

        @JsonProperty(value = "middle")
        val middle: String?
    )

    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class ClientIdentification(
        @JsonProperty(value = "number", required = true)
        val number: String,

        @JsonProperty(value = "validationType", required = true)
        val validationType: IdentificationNumberValidationType
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the number and then the enum name. createFromParcel reads them back in this same
         * order, so the two methods must change together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(number)
            out.writeString(validationType.name)
        }

        class Creator : Parcelable.Creator<ClientIdentification> {
            /**
             * A null string read from the parcel throws at !!. A name that is not a constant of
             * IdentificationNumberValidationType makes valueOf throw IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel): ClientIdentification
                    = ClientIdentification(parcel.readString()!!,
                                           IdentificationNumberValidationType.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<ClientIdentification?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ClientIdentification> = Creator()
        }
    }

    enum class IdentificationNumberValidationType {
        @JsonProperty(value = "STANDARD") STANDARD,
        @JsonProperty(value = "REJECTION") REJECTION,
        @JsonProperty(value = "ACCORDING_TO_DOCUMENTS") ACCORDING_TO_DOCUMENTS
    }

    /**
     * goals is the only non-nullable field, so an empty list still appears in the JSON, while a
     * null street, house, city id or zip code is left out.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Address(
        @JsonProperty(value = "goal")
        val goals: List<Goal>,

        @JsonProperty(value = "street")
        val street: Street?,

        @JsonProperty(value = "house")
        val house: House?,

        @JsonProperty(value = "cityId")
        val cityId: Long?,

        @JsonProperty(value = "zipCode")
        val zipCode: String?
    ) {

        enum class Goal{
            @JsonProperty(value = "DELIVERY") DELIVERY
        }

        @JsonInclude(JsonInclude.Include.NON_NULL)
        data class Street(
            @JsonProperty(value = "id")
            val id: Long?,

            @JsonProperty(value = "name")
            val name: String?
        )

        @JsonInclude(JsonInclude.Include.NON_NULL)
        data class House(
            @JsonProperty(value = "number")
            val number: String?,

            @JsonProperty(value = "apartment")
            val apartment: String?
        )
    }
}

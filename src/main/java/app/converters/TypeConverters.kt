/*
 * Converts domain values to and from plain Long, String and Int forms, with one method for each
 * direction of each type. Wrapper ids, email, phone and barcode unwrap to their single value,
 * dates become epoch milliseconds, and enums become constant names. Lists become JSON text,
 * written and read by a new Jackson Kotlin mapper built on every call. Apart from the JSON
 * writers, a null input always gives null. The class keeps no state, so its methods can be called
 * in any order.
 */
package app.converters

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.Email
import ua.lanlefen.domain.models.NetworkCacheType
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.StreetId
import ua.lanlefen.domain.models.entity.BasketEntity
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.network.Basket
import ua.lanlefen.domain.models.network.BasketItemMessageType
import ua.lanlefen.domain.models.network.ClientUpdateInfoRequest
import ua.lanlefen.domain.models.network.CreditType
import ua.lanlefen.domain.models.network.RaldaRiaHistoryEntity
import ua.lanlefen.domain.models.network.RenroTixType
import ua.lanlefen.domain.models.network.Specification
import ua.lanlefen.domain.models.network.api
import java.util.Date

class TypeConverters {

    /**
     * Keeps only the millisecond count since the epoch; millisToDate wraps that count back into a
     * Date, so the pair round-trips exactly.
     */
    fun dateToMillis(value: Date?): Long? {
        return value?.time
    }

    fun millisToDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    /**
     * The id, email, phone and barcode converters add no checks of their own: they read the single
     * value field or pass the raw value to the wrapper's constructor.
     */
    fun areaCityIdToLong(value: AreaCityId?): Long? {
        return value?.value
    }

    fun toAreaCityId(value: Long?): AreaCityId? {
        return value?.let { AreaCityId(it) }
    }

    fun streetIdToLong(value: StreetId?): Long? {
        return value?.value
    }

    fun toStreetId(value: Long?): StreetId? {
        return value?.let { StreetId(it) }
    }

    fun areaIdToString(value: AreaId?): String? {
        return value?.value
    }

    fun toAreaId(value: String?): AreaId? {
        return value?.let { AreaId(it) }
    }

    fun clientIdToString(value: ClientEntity.Id?): String? {
        return value?.value
    }

    fun toClientId(value: String?): ClientEntity.Id? {
        return value?.let { ClientEntity.Id(it) }
    }

    fun ean13ToString(value: Ean13?): String? {
        return value?.value
    }

    fun toEan13(value: String?): Ean13? {
        return value?.let { Ean13(it) }
    }

    fun emailToString(value: Email?): String? {
        return value?.value
    }

    fun toEmail(value: String?): Email? {
        return value?.let { Email(it) }
    }

    fun phoneNumberToString(value: PhoneNumber?): String? {
        return value?.value
    }

    fun parsePhoneNumber(value: String?): PhoneNumber? {
        return value?.let { PhoneNumber(it) }
    }

    /**
     * Any serialization exception is swallowed and gives null. A null list is not short-circuited:
     * Jackson writes it as the text "null", so stringListToJson(null) returns the string "null"
     * rather than null.
     */
    fun stringListToJson(value: List<String>?): String? {
        return try {
            jacksonObjectMapper().writeValueAsString(value)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads a JSON array into a List, so ["a","b"] gives listOf("a","b"). Malformed text, or a
     * non-array such as {"a":1}, throws inside the try and gives null. The text "null" reads as a
     * null array, toList then throws on it, and that also ends as null, so a null list round-trips
     * back to null.
     */
    fun parseStringList(value: String?): List<String>? {
        return value?.let {
            try {
                jacksonObjectMapper().readValue(it, Array<String>::class.java).toList()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Same pattern as stringListToJson, including the "null" text for a null list.
     */
    fun specificationsToJson(value: List<Specification>?): String? {
        return try {
            jacksonObjectMapper().writeValueAsString(value)
        } catch (e: Exception) {
            null
        }
    }

    fun parseSpecifications(value: String?): List<Specification>? {
        return value?.let {
            try {
                jacksonObjectMapper().readValue(it, Array<Specification>::class.java).toList()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Enums are stored by constant name, so renaming a constant stops text saved under the old
     * name from parsing.
     */
    fun inspectionItemStateToString(value: Basket.InspectionReport.Item.State?): String? {
        return value?.name
    }

    /**
     * valueOf throws IllegalArgumentException for a name with no matching constant. That exception
     * is not caught here and reaches the caller; the other valueOf-based parsers below behave the
     * same way.
     */
    fun parseInspectionItemState(value: String?): Basket.InspectionReport.Item.State? {
        return value?.let { Basket.InspectionReport.Item.State.valueOf(it) }
    }

    fun basketItemMessageTypeToString(value: BasketItemMessageType?): String? {
        return value?.name
    }

    fun parseBasketItemMessageType(value: String?): BasketItemMessageType? {
        return value?.let { BasketItemMessageType.valueOf(it) }
    }

    fun raldaRiaTypeToString(value: RaldaRiaHistoryEntity.Type?): String? {
        return value?.name
    }

    fun parseRaldaRiaType(value: String?): RaldaRiaHistoryEntity.Type? {
        return value?.let { RaldaRiaHistoryEntity.Type.valueOf(it) }
    }

    fun paymentTypeToString(value: PaymentType?): String? {
        return value?.name
    }

    fun parsePaymentType(value: String?): PaymentType? {
        return value?.let { PaymentType.valueOf(it) }
    }

    fun giftCardsToJson(value: List<BasketEntity.GiftCards.Card>?): String? {
        return try {
            jacksonObjectMapper().writeValueAsString(value)
        } catch (e: Exception) {
            null
        }
    }

    fun parseGiftCards(value: String?): List<BasketEntity.GiftCards.Card>? {
        return value?.let {
            try {
                // Turns off failing on unknown JSON properties for this mapper only, so stored
                // fields that Card does not declare are skipped. Without this, such a field would
                // throw and the whole list would come back null, which is what the other JSON
                // readers here do.
                jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .readValue(it, Array<BasketEntity.GiftCards.Card>::class.java).toList()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Stores the code from the api() extension rather than the name or ordinal; toCreditType maps
     * it back through CreditType.type.
     */
    fun creditTypeToInt(value: CreditType?): Int? {
        return value?.api()
    }

    fun toCreditType(value: Int?): CreditType? {
        return value?.let { CreditType.type(it) }
    }

    fun renroTixTypeToString(value: RenroTixType?): String? {
        return value?.name
    }

    fun parseRenroTixType(value: String?): RenroTixType? {
        return value?.let { RenroTixType.valueOf(it) }
    }

    fun networkCacheTypeToString(value: NetworkCacheType?): String? {
        return value?.name
    }

    /**
     * Unlike the valueOf-based parsers, an unknown name gives null instead of throwing:
     * firstOrNull scans the constants for an exact, case-sensitive name match.
     */
    fun parseNetworkCacheType(value: String?): NetworkCacheType? {
        return value?.let { v -> NetworkCacheType.values().firstOrNull { it.name == v } }
    }

    fun deliveryServiceGroupTypeToString(value: DeliveryServiceGroupType?): String? {
        return value?.name
    }

    fun parseDeliveryServiceGroupType(value: String?): DeliveryServiceGroupType? {
        return value?.let { DeliveryServiceGroupType.valueOf(it) }
    }

    fun identificationNumberValidationTypeToString(value: ClientUpdateInfoRequest.IdentificationNumberValidationType?): String? {
        return value?.name
    }

    fun parseIdentificationNumberValidationType(value: String?): ClientUpdateInfoRequest.IdentificationNumberValidationType? {
        return value?.let { ClientUpdateInfoRequest.IdentificationNumberValidationType.valueOf(it) }
    }
}

/*
 * Models the JSON body of an order search reply as immutable Kotlin data classes that Jackson
 * fills through annotated constructor parameters. The top-level response holds payment, sales
 * channel, client, optional credit, the list of items and delivery data, and each nested class
 * maps one JSON object. Unknown JSON keys are skipped at every level, while keys marked required
 * must be present or binding of that object fails. The shared Name class serves both the client
 * and the delivery recipient.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every JSON property except orderId binds through the constructor. orderId carries a field-level
 * JsonIgnore and a default, so its value comes from code that builds or copies the object, not
 * from the response body.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RaldaRiaSearchResponse(
    @JsonProperty(value = "isPaid", required = true)                val isPaid: Boolean,
    @JsonProperty(value = "paymentType", required = true)           val paymentType: PaymentType,
    @JsonProperty(value = "salesPool", required = true)             val salesPool: SalesPool,
    @JsonProperty(value = "client", required = true)                val client: Client,
    @JsonProperty(value = "credit", required = false)               val credit: Credit?,
    @JsonProperty(value = "items", required = true)                 val items: List<Item>,
    @JsonProperty(value = "delivery", required = true)              val delivery: Delivery,
    @JsonProperty(value = "originCheck", required = false)          val originCheck: OriginCheck?,
    @JsonProperty(value = "isCancellationAvailable", required = true) val isCancellationAvailable: Boolean,
    @JsonProperty(value = "salePossibility", required = false)      val salePossibility: SalePossibility?,
    @field:JsonIgnore val orderId: String = "",
) {
    /**
     * Jackson matches each constant by the string in its JsonProperty, not by the constant name.
     * Under default settings, a paymentType string other than these two fails to map.
     */
    enum class PaymentType {
        @JsonProperty("CASH") Cash,
        @JsonProperty("CREDIT") Credit,
    }

    /**
     * The JSON values are Russian text labels, while the Kotlin names are Latin. The constants can
     * be renamed freely, but the quoted strings must match the server's values exactly.
     */
    enum class SalesPool {
        @JsonProperty("Розница") RETAIL,
        @JsonProperty("Интернет") INTERNET,
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Client(
        @JsonProperty(value = "phone", required = false) val phoneNumber: String?,
        @JsonProperty(value = "name", required = false) val name: Name?,
    )

    /**
     * Client and the delivery Recipient both use this class. Each part is nullable, so a name may
     * arrive with only some of first, last and middle filled.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Name(
        @JsonProperty(value = "first", required = false)  val first: String?,
        @JsonProperty(value = "last", required = false)   val last: String?,
        @JsonProperty(value = "middle", required = false) val middle: String?,
    )

    /**
     * The whole credit block is optional on the response. Inside it, only firstPayment is declared
     * nullable.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Credit(
        @JsonProperty(value = "firstPayment", required = false) val firstPayment: Float?,
        @JsonProperty(value = "bank", required = false)         val bank: Bank,
        @JsonProperty(value = "product", required = false)      val product: Product,
    ) {
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Bank(
            @JsonProperty(value = "id", required = true) val id: String,
        )

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Product(
            @JsonProperty(value = "name", required = true) val name: String,
        )
    }

    /**
     * Both values stay raw strings. No date parsing happens here, so any format the server sends
     * is kept as it is.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class OriginCheck(
        @JsonProperty(value = "number", required = false)      val number: String?,
        @JsonProperty(value = "invoiceDate", required = false) val invoiceDate: String?,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Delivery(
        @JsonProperty(value = "lorlaVel", required = false) val lorlaVel: LorlaVel?,
    ) {
        /**
         * Recipient is required only when lorlaVel is present, because lorlaVel itself may
         * be absent and then stays null.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class LorlaVel(
            @JsonProperty(value = "recipient", required = true)    val recipient: Recipient,
            @JsonProperty(value = "deliveryDate", required = false) val deliveryDate: String?,
        ) {
            /**
             * Unlike Client, whose phone is optional, the recipient's phone is required. A
             * lorlaVel block without recipient.phone therefore fails to bind.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            data class Recipient(
                @JsonProperty(value = "phone", required = true) val phoneNumber: String,
                @JsonProperty(value = "name", required = false) val name: Name?,
            )
        }
    }

    /**
     * Two Kotlin names differ from their JSON keys: qty binds to count and wmsLocationId binds to
     * cellName. The Kotlin properties can be renamed safely, but the JSON keys cannot.
     * qualityMarkers holds strings such as the constants in QualityMarkers.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Item(
        @JsonProperty(value = "id", required = true)             val id: String,
        @JsonProperty(value = "name", required = true)           val name: String,
        @JsonProperty(value = "qty", required = true)            val count: Int,
        @JsonProperty(value = "imageUrl", required = true)       val imageUrl: String,
        @JsonProperty(value = "discountPrice", required = true)  val discountPrice: Float,
        @JsonProperty(value = "services", required = true)       val services: List<Service>,
        @JsonProperty(value = "source", required = false)        val source: Source?,
        @JsonProperty(value = "availability", required = false)  val availability: Availability?,
        @JsonProperty(value = "reserve", required = false)       val reserve: Reserve?,
        @JsonProperty(value = "qualityMarkers", required = false)val qualityMarkers: List<String>?,
        @JsonProperty(value = "wmsLocationId", required = false) val cellName: String?,
    ) {
        /**
         * Each service has its own name and discountPrice, separate from the item's discountPrice.
         * Like other prices here, it is a Float.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Service(
            @JsonProperty(value = "name", required = true)          val name: String,
            @JsonProperty(value = "discountPrice", required = true) val discountPrice: Float,
        )

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Source(
            @JsonProperty(value = "seller", required = false) val seller: String?,
        )

        /**
         * shop is a plain Int keyed by "shop", with the same shape as Reserve below.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Availability(
            @JsonProperty(value = "shop", required = false) val shop: Int,
        )

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Reserve(
            @JsonProperty(value = "shop", required = false) val shop: Int,
        )
    }

    /**
     * Only isReadyToSale is required. rejectionReason may be absent, for example when the order is
     * ready.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class SalePossibility(
        @JsonProperty(value = "isReadyToSale", required = true) val isReadyToSale: Boolean,
        @JsonProperty(value = "rejectionReason", required = false) val rejectionReason: String?,
    )

    /**
     * Item quality marker values.
     */
    companion object QualityMarkers {
        /**
         * Each constant is a plain string for comparison against entries of Item.qualityMarkers,
         * such as "DEFECT".
         */
        const val SHOWCASE = "SHOWCASE"
        const val DEFECT = "DEFECT"
        const val SHORTAGE = "SHORTAGE"
    }
}

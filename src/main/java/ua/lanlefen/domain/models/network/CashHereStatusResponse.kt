/*
 * Models the JSON status reply for a check. Jackson builds a CashHereStatusResponse from a check
 * object and an optional additionalInfo object, and each nested class ignores fields it does not
 * declare. Check carries the posting state, and its postedDetails holds a Details record.
 * getPrinterName reads through the nullable additionalInfo.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CashHereStatusResponse(
    @JsonProperty("check") val check: Check,
    @JsonProperty(required = false, value = "additionalInfo") val additionalInfo: AdditionalInfo?
) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Check(
        @JsonProperty(required = true, value = "number") val number: String,
        @JsonProperty(required = true, value = "invoiceDate") val invoiceDate: String,
        @JsonProperty(required = false, value = "errorMessage") val errorMessage: String?,
        @JsonProperty(required = true, value = "isPrintedOnDc") val printedOnDc: Boolean,
        @JsonProperty(required = true, value = "isPosted") val posted: Boolean,
        @JsonProperty(required = false, value = "postedDetails") val postedDetails: Details?
    ) {

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Details(
            @JsonProperty(required = false, value = "cashRegisterId") val cashRegisterId: Int?,
            @JsonProperty(required = false, value = "phoneCheckSendTo") val phoneCheckSendTo: String?,
            @JsonProperty(required = false, value = "isCheckPdfAvailable") val isCheckPdfAvailable: Boolean?
        )

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class AdditionalInfo(
        @JsonProperty(required = false, value = "printerName") val printerName: String?
    )
}

/** The printer of the check, when the server names one. */
fun CashHereStatusResponse.getPrinterName(): String? = additionalInfo?.printerName

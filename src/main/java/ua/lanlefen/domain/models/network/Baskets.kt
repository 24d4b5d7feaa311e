/*
 * Extension properties that turn network models into API strings, an optional printer name and
 * status flags.
 */
package ua.lanlefen.domain.models.network

val BonusesConfirmationMethod.api: String
    get() =
        when (this) {
            BonusesConfirmationMethod.IVR -> "IVR"
            BonusesConfirmationMethod.OTP -> "OTP"
        }

val CashHereStatusResponse.printerName: String?
    get() = additionalInfo?.printerName

val InsuranceContractsStatusResponse.isConfirmed: Boolean
    get() = contracts.all { it.number?.isBlank() == false }

val CashHereResponse.isSecured: Boolean
    get() = paymentStatus?.trim() == "wait_secure"

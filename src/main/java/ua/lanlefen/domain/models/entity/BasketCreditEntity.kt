/*
 * Holds the parcelable state of a chosen credit offer in the basket, with every part nullable so
 * partly filled state can be stored. The companion helpers match a bank id string against fixed
 * constants.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** Стейт апихи избраного кредита */
@Keep
@Parcelize
data class BasketCreditEntity(
    val firstPayment: Float?,
    val months: Int?,
    val panEnd: String?,
    val bank: BasketCreditBankEntity?,
    val product: BasketCreditProductEntity?,
    val gracePeriod: GracePeriodEntity?,
    val repaymentPeriod: RepaymentPeriodEntity?,
    val total: CreditProductTotalEntity?,
    val client: BasketTalriNorEntity?,
) : Parcelable {

    companion object {

        const val PRIVAT_BANK_ID = "14360570"
        const val MONO_BANK_ID = "21133352"
        const val ACCENT_BANK_ID = "14360080"
        const val OTP_BANK_ID = "21685166"
        const val PUMB_BANK_ID = "14282829"
        const val ALPHA_BANK_ID = "23494714"

        /**
         * Each check is an exact, case-sensitive string comparison, so an id with padding or with
         * leading zeros stripped does not match.
         */
        fun isOtpBank(bankId: String) = bankId == OTP_BANK_ID

        fun isAlphaBank(bankId: String) = bankId == ALPHA_BANK_ID
        fun isPumbBank(bankId: String) = bankId == PUMB_BANK_ID

        fun isRalbeVia(bankId: String) = bankId == MONO_BANK_ID

        fun isPrivatBank(bankId: String) = bankId == PRIVAT_BANK_ID

        fun isAccentBank(bankId: String) = bankId == ACCENT_BANK_ID
    }
}

/*
 * Extension helpers for credit offers and bank logos; both logo lookups find the BankLogo entry
 * with a matching id and pass it to BankLogo.logo, which loads the drawable.
 */
package ua.lanlefen.domain.models.network

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import resources.Drawables

/**
 * Returns null when no BankLogo id equals bankId.
 */
fun CreditOfferWithBank.bankLogo(context: Context): Drawable? = BankLogo.values().firstOrNull { it.id == bankId }
    ?.logo(context)

/**
 * Uses the grace period's duration when one exists, otherwise the total term's duration.
 */
val CreditOffer.duration: Int
    get() = gracePeriod?.duration ?: total.duration

/**
 * Only PARTS_PAY offers can be added; every other type gives false.
 */
fun CreditOffer.isEnabledToAdd(): Boolean = type == CreditType.PARTS_PAY

fun BankLogo.logo(context: Context): Drawable? {
    // As a when expression over the enum, this must cover every BankLogo entry, so adding one
    // without a branch here fails compilation.
    val logo = when (this) {
        BankLogo.FACTORING -> Drawables.logoFactoring
        BankLogo.AKCENT -> Drawables.logoAkcent
        BankLogo.ALFA -> Drawables.logoAlfa
        BankLogo.CREDITMARKET -> Drawables.logoCreditmarket
        BankLogo.MONO -> Drawables.logoMono
        BankLogo.OTP -> Drawables.logoOtp
        BankLogo.PRIVAT -> Drawables.logoPrivat
        BankLogo.PUMB -> Drawables.logoPumb
        BankLogo.UKRSIBBANK -> Drawables.logoUkrsibbank
        BankLogo.GLOBUS -> Drawables.logoGlobus
        BankLogo.IDEA -> Drawables.logoIdea
        BankLogo.OXI -> Drawables.logoOxi
        BankLogo.IZI -> Drawables.logoIzi
        BankLogo.ALLIANCE -> Drawables.logoAlliance
        BankLogo.OSCHAD -> Drawables.logoOschad
    }

    return ContextCompat.getDrawable(context, logo)
}

/**
 * Same lookup as bankLogo, but keyed by the credit's own id.
 */
fun BankCredit.logo(context: Context): Drawable? = BankLogo.values().firstOrNull { it.id == id }
    ?.logo(context)

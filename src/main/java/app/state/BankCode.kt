/*
 * Maps bank codes to string resources, so a code received as text can be turned into a displayable
 * resource ID.
 */
package app.state

import ua.lanlefen.digitalassistant.R

enum class BankCode(
    private val id: String,
    private val resource: Int
) {
    /**
     * Codes are kept as strings, so leading zeros, as in Ukrsib and Oschad, are part of the value.
     */
    Factoring(id = "35310044", resource = R.string.bank_factoring),
    Accent(id = "14360080", resource = R.string.bank_accent),
    Alfa(id = "23494714", resource = R.string.bank_alfa),
    CreditMarket(id = "35725063", resource = R.string.bank_credit_market),
    Mono(id = "21133352", resource = R.string.bank_mono),
    OTP(id = "21685166", resource = R.string.bank_otp),
    Privat(id = "14360570", resource = R.string.bank_privat),
    Pumb(id = "14282829", resource = R.string.bank_pumb),
    Ukrsib(id = "09807750", resource = R.string.bank_ukrsib),
    Globus(id = "35591059", resource = R.string.bank_globus),
    Idea(id = "19390819", resource = R.string.bank_idea),
    Oxi(id = "09306278", resource = R.string.bank_oxi),
    Izi(id = "09806443", resource = R.string.bank_izi),
    Oschad(id = "00032129", resource = R.string.bank_oschad),
    Alliance(id = "14360506", resource = R.string.bank_alliance);

    companion object {
        // Resource of the first bank whose code matches, or null if none does.
        fun findResource(id: String): Int? {
            // Matching compares whole strings, so "00032129" finds Oschad but "32129" or an empty
            // string finds nothing; values() builds a new array that is scanned linearly on every
            // call.
            return values().find { code -> code.id == id }?.let { knownCode ->
                knownCode.resource
            }
        }
    }
}

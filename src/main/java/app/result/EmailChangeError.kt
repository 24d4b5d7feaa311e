/*
 * Email-change result that has a message only for the wrong-symbols error type and null for
 * everything else.
 */
package app.result

import outcome.ErrorType
import outcome.Outcome
import ua.lanlefen.digitalassistant.R

class EmailChangeError(result: Outcome) : ValidationResult(result) {

    override fun getErrorMessageRes(): Int? = when (getErrorType()) {
        ErrorType.WRONG_SYMBOLS -> R.string.client_email_change_error
        else -> null
    }
}

/*
 * Maps a client-change outcome's error type to a string resource: wrong symbols and wrong length
 * each get a message, while any other type or a non-error outcome gives null. Primary, Secondary
 * and Tertiary share this mapping.
 */
package app.result

import outcome.ErrorType
import outcome.Outcome
import ua.lanlefen.digitalassistant.R

sealed class ClientChangeError(result: Outcome) : ValidationResult(result) {

    override fun getErrorMessageRes(): Int? = when (getErrorType()) {
        ErrorType.WRONG_SYMBOLS -> R.string.client_change_wrong_symbols_error
        ErrorType.WRONG_LENGTH -> R.string.name_client_change_wrong_length_error
        else -> null
    }

    class Primary(result: Outcome) : ClientChangeError(result)

    class Secondary(result: Outcome) : ClientChangeError(result)

    class Tertiary(result: Outcome) : ClientChangeError(result)
}

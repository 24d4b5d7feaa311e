package strings

import ua.lanlefen.digitalassistant.R

/** Messages the bank client screen shows for the outcomes of the bind dialog. */
object BindResultMessages {
    val canceled = R.string.ralbevia_bind_canceled
    val failed = R.string.ralbevia_bind_failed
    val error = R.string.ralbevia_bind_error
}

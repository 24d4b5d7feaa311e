/*
 * Logs a throwable through Timber and always returns true.
 */
package ua.lanlefen.digitalassistant.foreground

import timber.log.Timber

object ErrorLogger : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        Timber.e(throwable)
        return true
    }
}

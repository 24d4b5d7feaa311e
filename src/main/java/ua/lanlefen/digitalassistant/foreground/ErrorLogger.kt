package ua.lanlefen.digitalassistant.foreground

import ab.a_2

/**
 * Returning true makes onErrorComplete swallow every error after logging it.
 */
object ErrorLogger : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        a_2.f(throwable)
        return true
    }
}

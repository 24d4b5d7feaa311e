package app.gesture

import timber.log.Timber

// XORs every character of the login with the first character of the integer price.
fun XorKey.xorWithKey(
        login: String,
        price: Float
): String {
    val sequence: CharSequence = login
    val p = price.toInt().toString()
    val key = p.first()
    return try {
        sequence.map { it.code xor key.code }.map { it.toChar() }.joinToString("")
    } catch (e: Throwable) {
        Timber.e(e)
        ""
    }
}

/** The receiver the screens call xorWithKey on. */
object XorKey

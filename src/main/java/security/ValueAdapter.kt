package security

import java.security.MessageDigest

object ValueAdapter {

    /**
     * SHA-256 of the text, as lower-case hex: the same text always gives the same id.
     */
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}

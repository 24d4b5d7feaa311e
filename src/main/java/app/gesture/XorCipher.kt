package app.gesture

import ab.a_2
import v9.v0

// XORs every character of the login with the first character of the integer price.
fun XorTarget.xorWithKey(
        login: String,
        price: Float
): String {
    val sequence = login.v0("")
    val p = price.toInt().toString()
    val key = p.first()
    return try {
        sequence.map { it.code xor key.code }.map { it.toChar() }.joinToString("")
    } catch (e: Throwable) {
        a_2.f(e)
        ""
    }
}

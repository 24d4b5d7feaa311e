/*
 * Hashes a string's UTF-8 bytes with a MessageDigest and renders the digest as uppercase hex; only
 * the SHA-256 variant is public.
 */
package app.gesture

import java.security.MessageDigest

fun String.sha256(): String = digest(HashAlgorithm.SHA256)

private fun String.digest(algorithm: HashAlgorithm): String {
    val digest = MessageDigest.getInstance(algorithm.getAlgorithmName())
            .digest(toByteArray())

    val sb = StringBuilder(digest.size * 2)
    for (b in digest) {
        // Writes the high nibble and then the low nibble, two characters per byte, so byte 0x3C
        // becomes "3C" and a 32-byte SHA-256 digest becomes 64 characters.
        sb.append("0123456789ABCDEF"[b.toInt() shr 4 and 0x0f])
        sb.append("0123456789ABCDEF"[b.toInt() and 0x0f])
    }
    return sb.toString()
}

private fun HashAlgorithm.getAlgorithmName(): String =
        when (this) {
            HashAlgorithm.MD5 -> ""
            HashAlgorithm.SHA1 -> "SHA-1"
            HashAlgorithm.SHA224 -> "SHA-224"
            HashAlgorithm.SHA256 -> "SHA-256"
            HashAlgorithm.SHA384 -> "SHA-384"
            HashAlgorithm.SHA512 -> "SHA-512"
        }

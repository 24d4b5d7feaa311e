/*
 * Lists the digest algorithms that the hashing helpers translate into MessageDigest names.
 */
package app.gesture

internal enum class HashAlgorithm {
    MD5,
    SHA1,
    SHA224,
    SHA256,
    SHA384,
    SHA512
}

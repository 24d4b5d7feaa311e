package app.di.scanner

/**
 * Wraps a scanned code string; the subclass tells whether it was treated as text or as a number.
 */
sealed class CodeValue(val value: String) {

    class Literal(value: String) : CodeValue(value)

    class Numeric(value: String) : CodeValue(value)

    companion object factory {
        fun create(value: String, type: Int) = when (type) {
            // Values longer than 13 characters stay as they are; "12345" becomes "0000000012345".
            32, 512, 1024 -> {
                // numeric codes are zero-padded to 13 digits
                Numeric(value.padStart(13, '0'))
            }
            // Any type other than these four gives null.
            1 -> Literal(value)
            else -> null
        }
        fun createCopy(value: String, type: Int) = when (type) {
            32, 512, 1024 -> {
                Numeric(value.padStart(13, '0'))
            }
            1 -> Literal(value)
            else -> null
        }
    }
}

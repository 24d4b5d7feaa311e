/*
 * Turns a scanned barcode value and its ML Kit format into a typed code value. EAN-13, UPC-A and
 * UPC-E become 13-digit numeric values, Code 128 stays literal text, and any other format gives
 * null. Both factory methods map formats in the same way.
 */
package app.di.scanner

import com.google.mlkit.vision.barcode.Barcode
import scanner2.expandUpcE

sealed class CodeValue(val value: String) {

    class Literal(value: String) : CodeValue(value)

    class Numeric(value: String) : CodeValue(value)

    companion object factory {
        /**
         * For example, a 12-digit UPC-A "036000291452" gets one leading zero and becomes
         * "0036000291452".
         */
        fun create(value: String, type: Int) = when (type) {
            Barcode.FORMAT_EAN_13, Barcode.FORMAT_UPC_A -> {
                // numeric codes are zero-padded to 13 digits
                Numeric(value.padStart(13, '0'))
            }
            // a UPC-E is expanded to its UPC-A form first
            Barcode.FORMAT_UPC_E -> Numeric(expandUpcE(value).padStart(13, '0'))
            // Code 128 can hold letters, so its text is kept as scanned, with no padding.
            Barcode.FORMAT_CODE_128 -> Literal(value)
            else -> null
        }
        fun createCopy(value: String, type: Int) = when (type) {
            Barcode.FORMAT_EAN_13, Barcode.FORMAT_UPC_A -> {
                Numeric(value.padStart(13, '0'))
            }
            Barcode.FORMAT_UPC_E -> Numeric(expandUpcE(value).padStart(13, '0'))
            Barcode.FORMAT_CODE_128 -> Literal(value)
            else -> null
        }
    }
}

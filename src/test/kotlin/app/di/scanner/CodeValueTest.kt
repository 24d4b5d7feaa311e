/*
 * Checks how CodeValue turns scanned text and a numeric format into a value, or into null for a
 * format it drops.
 */
package app.di.scanner

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CodeValueTest {

    @Test
    fun productCodesAreNumericAndPaddedTo13Digits() {
        listOf(32, 512, 1024).forEach { format ->
            val code = CodeValue.create("12345", format)
            assertTrue(code is CodeValue.Numeric)
            // "12345" gets eight leading zeros to reach 13 digits, while the 14-digit code below
            // is kept unchanged.
            assertEquals("0000000012345", code!!.value)
        }
        assertEquals("12345678901234", CodeValue.create("12345678901234", 32)!!.value)
    }

    @Test
    fun upcECodesAreExpandedToTheirUpcAFormBeforePadding() {
        // For format 1024, an eight-digit code is expanded first and then padded like the others.
        assertEquals("0012345000065", CodeValue.create("01234565", 1024)!!.value)
        assertEquals("0042100005264", CodeValue.createCopy("04252614", 1024)!!.value)
    }

    @Test
    fun code128IsLiteralAndOtherFormatsAreDropped() {
        val code = CodeValue.create("CAT-0042", 1)
        assertTrue(code is CodeValue.Literal)
        assertEquals("CAT-0042", code!!.value)
        // Format 64 yields null from both factory methods.
        assertNull(CodeValue.create("123", 64))
        assertNull(CodeValue.createCopy("123", 64))
    }
}

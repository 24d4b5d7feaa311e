/*
 * Checks that FileDocumentStore writes bytes to a file named after the document type and its id,
 * replaces that file on a repeat save, and removes it on clear.
 */
package app.data.storage

import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileDocumentStoreTest {
    private val store = FileDocumentStore(RuntimeEnvironment.getApplication())

    @Test
    fun `a document is saved under its type's name, overwritten and cleared`() {
        store.save(byteArrayOf(1), DocumentType.Check("42"))
        // Same type and id as the save above, so it reuses check_42.pdf and its bytes become 2, 3.
        val path = store.save(byteArrayOf(2, 3), DocumentType.Check("42"))
        val invoice = store.save(byteArrayOf(4), DocumentType.Invoice("b-1"))

        assertEquals("check_42.pdf", File(path).name)
        assertEquals("invoice_b-1.pdf", File(invoice).name)
        assertArrayEquals(byteArrayOf(2, 3), File(path).readBytes())

        store.clear()
        assertFalse(File(path).exists())
    }
}

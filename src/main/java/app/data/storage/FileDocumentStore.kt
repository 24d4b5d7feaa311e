/*
 * Writes document bytes as PDF files into a documents folder in the app's internal files
 * directory, which the constructor creates; save overwrites the file for each type and clear
 * deletes the folder's entries.
 */
package app.data.storage

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileDocumentStore(
    private val context: Context
): DocumentStore {
    private fun fileName(documentType: DocumentType): String {
        // Invoice("42") maps to invoice_42.pdf, while types without fields always reuse one fixed
        // file name.
        return when(documentType) {
            is DocumentType.Check -> "check_${documentType.number}.pdf"
            is DocumentType.Invoice -> "invoice_${documentType.basketId}.pdf"
            is DocumentType.Jaltara -> "jaltara.pdf"
            is DocumentType.Agreement -> "agreement.pdf"
            is DocumentType.Categorization -> "categorization.pdf"
        }
    }

    private fun directory(): String {
        return context.filesDir.path + File.separator + "documents"
    }

    private fun ensureDirectory() {
        val dir = File(directory())
        if(!dir.exists()) {
            dir.mkdir()
        }
    }

    @Throws(IOException::class)
    override fun save(bytes: ByteArray, documentType: DocumentType): String {
        val file = File(directory(), fileName(documentType))
        // FileOutputStream truncates any existing file, so saving the same type again replaces it.
        FileOutputStream(file).use { outputStream ->
            outputStream.write(bytes)
        }
        return file.path
    }

    override fun clear() {
        // listFiles returns null when the folder is missing, so clear then does nothing.
        File(directory()).listFiles()?.forEach {
            it.delete()
        }
    }
    init {
        ensureDirectory()
    }

    private companion object
}

/*
 * Contract for saving document bytes by type and clearing all stored documents.
 */
package app.data.storage

import java.io.IOException

interface DocumentStore {
    @Throws(IOException::class)
    fun save(bytes: ByteArray, documentType: DocumentType): String
    fun clear()
}

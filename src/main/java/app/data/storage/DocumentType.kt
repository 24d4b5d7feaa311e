/*
 * Closed set of document kinds; Check and Invoice carry a string value, while the other kinds are
 * singletons.
 */
package app.data.storage

sealed class DocumentType {
    class Check(val number: String) : DocumentType()
    data class Invoice(val basketId: String) : DocumentType()
    object Jaltara : DocumentType()
    object Agreement : DocumentType()
    object Categorization : DocumentType()
}

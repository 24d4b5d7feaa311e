/*
 * Lists two specification groups, each carrying its displayed group name.
 */
package ua.lanlefen.domain.models.network

enum class ProductSpecificationsGroups(val groupName: String) {
    COLOR("Інший колір"),
    MEMORY("Пам'ять")
}

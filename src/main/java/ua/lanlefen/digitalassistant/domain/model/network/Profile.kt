/*
 * Sellers have a trimmed categoryId of 1, 2 or 3; uniqueId is their username, otherwise shopName.
 */
package ua.lanlefen.digitalassistant.domain.model.network

fun RMissionRatingResponse.Rating.isSeller(): Boolean {
    return this.categoryId.trim() in listOf("1", "2", "3")
}

val RMissionRatingResponse.Rating.uniqueId: String
    get() = if (isSeller()) username else shopName

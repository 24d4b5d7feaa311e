/*
 * Loads a shop's categories and uploads a file given by its path, returning a string, both as Rx
 * Single.
 */
package app.data

import io.reactivex.Single
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraCategory

interface JaltaraRepository {
    fun getJaltaraCategories(shopId: String): Single<List<JaltaraCategory>>
    fun uploadJaltara(filePath: String): Single<String>
}

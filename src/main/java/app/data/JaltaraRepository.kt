package app.data

import io.reactivex.w_2
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraCategory

interface JaltaraRepository {
    /**
     * Categories are fetched per shop, but the upload is not tied to a shop.
     */
    fun getJaltaraCategories(shopId: String): w_2<List<JaltaraCategory>>
    fun uploadJaltara(filePath: String): w_2<String>
}

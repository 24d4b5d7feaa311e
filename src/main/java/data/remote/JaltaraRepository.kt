/*
 * Lists categories for a shop and downloads a file by path through JaltaraService, adding the
 * current token to each call.
 */
package data.remote

import fc.JaltaraService
import okhttp3.ResponseBody
import io.reactivex.Single
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraCategoriesResponse

class JaltaraRepository(private val service: JaltaraService,
                          private val tokenSupplier: () -> String) {

    fun getJaltaraCategories(shopId: String): Single<JaltaraCategoriesResponse> =
            service.getJaltaraCategories(shopId, authToken())

    /**
     * Returns the raw response body, so reading and closing it is left to the caller.
     */
    fun downloadJaltara(filePath: String): Single<ResponseBody> =
            service.downloadJaltara(filePath, authToken())

    private fun authToken(): String = tokenSupplier()
}

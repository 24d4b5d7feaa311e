/*
 * Declares a single Retrofit suspend call that posts a preorder body for a shop and returns the
 * parsed response, throwing HttpException on a non-2xx status.
 */
package app.network.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import ua.lanlefen.domain.models.network.PreorderRequest
import ua.lanlefen.domain.models.network.PreorderResponse

interface PreorderApi {
    @POST("digital-assist/mobile/preorder/create")
    suspend fun createPreorder(
        @Body body: PreorderRequest,
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String
    ): PreorderResponse
}

package api2

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ua.lanlefen.domain.models.network.PreorderRequest
import ua.lanlefen.domain.models.network.PreorderResponse

/**
 * A preorder of a product that is not in stock, for a client; the shop is the signed-in seller's.
 */
interface ApiService {

    @POST("digital-assist/mobile/preorder/create")
    suspend fun preorder(
        @Header("Authorization") token: String,
        @Body request: PreorderRequest
    ): PreorderResponse
}

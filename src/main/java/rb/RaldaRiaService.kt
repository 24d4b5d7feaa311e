/*
 * Describes, for Retrofit, suspend calls on orders: search by id, phone or barcode, then
 * prepaid-order receipt and cancellation, each followed by a separate confirmation step. Each call
 * throws HttpException on a non-2xx status, and those declared without a return type yield Unit
 * and ignore any body. Every call except verifyCancelOrder and the two confirmations also sends
 * shopId as a query parameter.
 */
package rb

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ua.lanlefen.domain.models.network.RaldaRiaSearchByPhoneResponse
import ua.lanlefen.domain.models.network.RaldaRiaSearchResponse
import ua.lanlefen.domain.models.network.VerifyOrderRequest
import ua.lanlefen.domain.models.network.VerifyOrderResponse

interface RaldaRiaService {

    @GET("digital-assist/mobile/orders/{id}")
    suspend fun searchOrderById(
        @Path("id") id: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String
    ): RaldaRiaSearchResponse

    /**
     * The path variable is clientPhone, but the Kotlin parameter is named id; its value fills the
     * phone segment.
     */
    @GET("digital-assist/mobile/orders/by-phone/{clientPhone}")
    suspend fun searchOrderByPhone(
        @Path("clientPhone") id: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String
    ): RaldaRiaSearchByPhoneResponse

    /**
     * The barcode search reuses the phone search's response type, so both can be handled the same
     * way.
     */
    @GET("digital-assist/mobile/orders/by-barcode/{barcode}")
    suspend fun searchOrderByBarcode(
        @Path("barcode") barcode: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String
    ): RaldaRiaSearchByPhoneResponse

    /**
     * verifyOrder and verifyCancelOrder take the same request type but post to receipt and cancel
     * respectively. The matching confirmation PUTs below add /confirmation and a method query
     * string instead of a body.
     */
    @POST("digital-assist/mobile/orders/{id}/prepay/receipt")
    suspend fun verifyOrder(
        @Path("id") id: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String,
        @Body request: VerifyOrderRequest
    ): VerifyOrderResponse

    @POST("digital-assist/mobile/orders/{id}/prepay/cancel")
    suspend fun verifyCancelOrder(
        @Path("id") id: String,
        @Header("Authorization") token: String,
        @Body request: VerifyOrderRequest
    )

    @PUT("digital-assist/mobile/orders/{id}/prepay/receipt/confirmation")
    suspend fun sendVerificationForIssuanceOrder(
        @Path("id") id: String,
        @Query("method") method: String,
        @Header("Authorization") token: String
    )

    @PUT("digital-assist/mobile/orders/{id}/prepay/cancel/confirmation")
    suspend fun sendVerificationForCancelOrder(
        @Path("id") id: String,
        @Query("method") method: String,
        @Header("Authorization") token: String
    )
}

/*
 * Retrofit endpoints for a basket's conditional promotions, by basket id: listing those open to a
 * payment type, applying or removing them (each returns the updated basket), cancelling, and the
 * benefit calculator. getSelvoFen lists the shop's promotions by shop id.
 */
package fc

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.lanlefen.domain.models.network.Basket
import ua.lanlefen.domain.models.network.BenefitCalculatorRequest
import ua.lanlefen.domain.models.network.BenefitCalculatorResponse
import ua.lanlefen.domain.models.network.ConditionalSharesList
import ua.lanlefen.domain.models.network.ConditionalSharesRequest
import ua.lanlefen.domain.models.network.SelvoFenResponse

/** Promotions a basket can take, the benefit they give, and the shop's promotions. */
interface SharesService {

    /**
     * Reads the promotions for one payment type; a POST on the same path applies them.
     */
    @GET("digital-assist/mobile/basket/{id}/conditional-shares")
    fun getConditionalShares(
        @Path("id") id: String,
        @Query("paymentType") paymentType: String,
        @Header("Authorization") token: String
    ): Single<ConditionalSharesList>

    /**
     * Applies the promotions named in the body and returns the whole basket, so the caller
     * replaces its basket with the answer.
     */
    @POST("digital-assist/mobile/basket/{id}/conditional-shares")
    fun getBasketWithShares(
        @Path("id") id: String,
        @Body body: ConditionalSharesRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * Takes the same body type as applying; the basket that comes back is the one after removal.
     */
    @POST("digital-assist/mobile/basket/{id}/conditional-shares/remove")
    fun removeShare(
        @Path("id") id: String,
        @Body body: ConditionalSharesRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * Takes no body and answers with a promotion list, not a basket.
     */
    @POST("digital-assist/mobile/basket/{id}/conditional-shares/cancel")
    fun cancelConditionalShare(@Path("id") id: String, @Header("Authorization") token: String): Single<ConditionalSharesList>

    @POST("digital-assist/mobile/basket/{id}/benefit-calculator")
    fun calculateBenefit(
        @Path("id") basketId: String,
        @Body body: BenefitCalculatorRequest,
        @Header("Authorization") token: String
    ): Single<BenefitCalculatorResponse>

    @GET("digital-assist/mobile/shares")
    fun getSelvoFen(@Query("shopId") shopId: String, @Header("Authorization") token: String): Single<SelvoFenResponse>
}

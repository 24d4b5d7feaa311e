/*
 * Forwards order searches, verification requests and verification checks to RaldaRiaService as
 * suspend functions, adding the current token from tokenSupplier each time. The lookups and
 * verifyOrder return the service response directly. The three calls whose result is not returned
 * run inside runRequest and return Unit.
 */
package api2

import rb.RaldaRiaService
import utils.runRequest
import ua.lanlefen.domain.models.network.RaldaRiaSearchByPhoneResponse
import ua.lanlefen.domain.models.network.RaldaRiaSearchResponse
import ua.lanlefen.domain.models.network.VerifyOrderRequest
import ua.lanlefen.domain.models.network.VerifyOrderResponse

class RaldaRiaApi(
    private val service: RaldaRiaService,
    private val tokenSupplier: () -> String
){

    suspend fun searchOrderByBarcode(barcode: String, shopId: String): RaldaRiaSearchByPhoneResponse =
        service.searchOrderByBarcode(barcode, shopId, tokenSupplier())

    suspend fun searchOrderById(id: String, shopId: String): RaldaRiaSearchResponse =
        service.searchOrderById(id, shopId, tokenSupplier())

    suspend fun searchOrderByPhone(phone: String, shopId: String): RaldaRiaSearchByPhoneResponse =
        service.searchOrderByPhone(phone, shopId, tokenSupplier())

    /**
     * The service call is the block passed to runRequest, so tokenSupplier is read only when
     * runRequest invokes that block; this function returns nothing to its caller.
     */
    suspend fun sendVerificationForCancelOrder(id: String, shopId: String) {
        runRequest {
            service.sendVerificationForCancelOrder(id, shopId, tokenSupplier())
        }
    }

    suspend fun sendVerificationForIssuanceOrder(id: String, shopId: String) {
        runRequest {
            service.sendVerificationForIssuanceOrder(id, shopId, tokenSupplier())
        }
    }

    /**
     * Unlike the other methods here, no shopId is sent, and in the service call the token comes
     * before the request body.
     */
    suspend fun verifyCancelOrder(id: String, request: VerifyOrderRequest) {
        runRequest {
            service.verifyCancelOrder(id, tokenSupplier(), request)
        }
    }

    suspend fun verifyOrder(id: String, shopId: String, request: VerifyOrderRequest): VerifyOrderResponse =
        service.verifyOrder(id, shopId, tokenSupplier(), request)

}

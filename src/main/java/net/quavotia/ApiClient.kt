/*
 * Builds each service wrapper from the shared HttpClient on first use and gives every wrapper the
 * same token supplier. The product wrapper is private and reached only through productService. The
 * preorder service has no wrapper, and each apiService call asks the client for a new instance.
 */
package net.quavotia

import api2.BasketRepository
import app.auth.MessagingAuthManager
import api2.ClientApi
import api2.ProductApi
import api2.RaldaRiaApi
import javax.inject.Inject
import javax.inject.Singleton
import app.network.api.PreorderApi
import rb.BasketApi
import rb.ClientService
import rb.ProductService
import rb.RaldaRiaService

/**
 * The services of [HttpClient] behind wrappers that send the stored session's token with each call.
 */
@Singleton
class ApiClient @Inject constructor(private val client: HttpClient, session: MessagingAuthManager) {

    /**
     * Reads session.token at every call rather than once, so later requests use whatever token the
     * session holds at that moment.
     */
    private val tokenSupplier: () -> String = { session.token }

    val basketApi: BasketRepository by lazy { BasketRepository(client.get(BasketApi::class), tokenSupplier) }

    val clientApi: ClientApi by lazy { ClientApi(client.get(ClientService::class), tokenSupplier) }

    private val productApi: ProductApi by lazy { ProductApi(client.get(ProductService::class), tokenSupplier) }

    val raldaRiaApi: RaldaRiaApi by lazy { RaldaRiaApi(client.get(RaldaRiaService::class), tokenSupplier) }

    fun productService(): ProductApi = productApi

    fun apiService(): PreorderApi = client.get(PreorderApi::class)
}

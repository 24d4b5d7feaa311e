package net.quavotia

import api2.BasketRepository
import api2.ClientApi
import api2.RaldaRiaApi
import javax.inject.Inject
import javax.inject.Singleton
import push.FirebaseTopicManager
import app.network.api.PreorderApi
import rb.BasketApi
import rb.ClientService
import rb.RaldaRiaService

/**
 * The services of [HttpClient] behind wrappers that send the stored session's token with each call.
 */
@Singleton
class ApiClient @Inject constructor(private val client: HttpClient, session: FirebaseTopicManager) {

    private val tokenSupplier: () -> String = { session.getToken() }

    val basketApi: BasketRepository by lazy { BasketRepository(client.get(BasketApi::class), tokenSupplier) }

    val clientApi: ClientApi by lazy { ClientApi(client.get(ClientService::class), tokenSupplier) }

    val raldaRiaApi: RaldaRiaApi by lazy { RaldaRiaApi(client.get(RaldaRiaService::class), tokenSupplier) }

    fun apiService(): PreorderApi = client.get(PreorderApi::class)
}

package push

import data.remote.AreaRepository
import data.remote.AuthRepository
import fc.AreaService
import fc.AuthService
import javax.inject.Inject
import javax.inject.Singleton
import net.quavotia.HttpClient

/**
 * The services of [HttpClient] behind repositories that send the stored session's token.
 */
@Singleton
class ApiService @Inject constructor(private val client: HttpClient, authDataFactory: FirebaseTopicManager) {

    private val tokenSupplier: () -> String = { authDataFactory.getToken() }

    private val auth: AuthRepository by lazy { AuthRepository(client.get(AuthService::class), tokenSupplier) }

    private val address: AreaRepository by lazy { AreaRepository(client.get(AreaService::class), tokenSupplier) }

    fun authService(): AuthRepository = auth

    fun addressService(): AreaRepository = address
}

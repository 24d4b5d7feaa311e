/*
 * Builds a preorder request from the caller's fields and sends it through the API service, along
 * with the stored shop id and auth token. The secondary constructor accepts an ApiClient and gets
 * the service from it. Both stored values must be present, or the call throws before the API is
 * reached.
 */
package preorder

import app.network.api.PreorderApi as ApiService
import net.quavotia.ApiClient
import storage.PreferencesStore
import ua.lanlefen.domain.models.network.PreorderRequest
import ua.lanlefen.domain.models.network.PreorderResponse

internal class PreorderRepositoryImpl(
    private val api: ApiService,
    private val preferences: PreferencesStore
) : PreorderRepository {

    constructor(
        source: ApiClient,
        preferences: PreferencesStore
    ) : this(api = source.apiService(), preferences = preferences)


    override suspend fun preorder(
        phone: String,
        name: String,
        productId: String,
        productCount: Int
    ): PreorderResponse {
        val request = PreorderRequest(
            phone = phone,
            name = name,
            productId = productId,
            productCount = productCount
        )
        val token = requireToken()
        // checkNotNull throws IllegalStateException when no shop id or token is stored.
        return api.createPreorder(request, checkNotNull(preferences.shopId), token)
    }

    private fun requireToken(): String {
        return checkNotNull(preferences.token())
    }

}

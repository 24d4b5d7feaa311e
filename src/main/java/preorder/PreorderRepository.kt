/*
 * Contract for submitting a product preorder and getting back the server's response.
 */
package preorder

import ua.lanlefen.domain.models.network.PreorderResponse

interface PreorderRepository {

    suspend fun preorder(phone: String, name: String, productId: String, productCount: Int): PreorderResponse

}

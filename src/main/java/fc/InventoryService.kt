/*
 * Retrofit endpoints for a shop's inventory tasks: the GET reads the tasks and the PUT on the same
 * path sends changes. Both take the shop id as a query and the Authorization header.
 */
package fc

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query
import ua.lanlefen.digitalassistant.domain.model.network.InventoryChangeRequest
import ua.lanlefen.digitalassistant.domain.model.network.InventoryTaskResponse

/** The shop's inventory tasks and the counts the seller sends back. */
interface InventoryService {

    @GET("digital-assist/mobile/inventory/tasks")
    fun getInventoryTasks(@Query("shopId") shopId: String, @Header("Authorization") token: String): Single<InventoryTaskResponse>

    /**
     * Reports only success or an error; no updated tasks come back.
     */
    @PUT("digital-assist/mobile/inventory/tasks")
    fun updateInventory(
        @Query("shopId") shopId: String,
        @Body body: InventoryChangeRequest,
        @Header("Authorization") token: String
    ): Completable
}

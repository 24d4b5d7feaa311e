/*
 * Sends inventory task requests for a shop to InventoryService. Each call adds a token read from
 * tokenSupplier at that moment.
 */
package data.remote

import fc.InventoryService
import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.digitalassistant.domain.model.network.InventoryChangeRequest
import ua.lanlefen.digitalassistant.domain.model.network.InventoryTaskResponse

class InventoryRepository(private val service: InventoryService,
                          private val tokenSupplier: () -> String) {

    fun getInventoryTasks(shopId: String): Single<InventoryTaskResponse> =
            service.getInventoryTasks(shopId, authToken())

    fun updateInventory(shopId: String, body: InventoryChangeRequest): Completable =
            service.updateInventory(shopId, body, authToken())

    /**
     * The supplier is called again on every request, so a changed token takes effect on the next
     * call.
     */
    private fun authToken(): String = tokenSupplier()
}

/*
 * Creates one repository per remote service, each from the matching service interface that the
 * shared HttpClient provides and a common token supplier. Every repository is built only on first
 * access and then reused. All eight repositories share one lambda that asks MessagingAuthManager
 * for its token each time the lambda is invoked, so a token stored later is picked up without
 * rebuilding anything.
 */
package app.auth

import net.quavotia.HttpClient
import fc.AreaService
import fc.AuthService
import fc.InventoryService
import fc.MotivationService
import fc.JaltaraService as PlanogramService
import fc.PrintService
import fc.RatingService
import fc.SharesService
import data.remote.AreaRepository
import data.remote.AuthRepository
import data.remote.InventoryRepository
import data.remote.MotivationRepository
import data.remote.JaltaraRepository
import data.remote.PrintRepository
import data.remote.RatingRepository
import data.remote.SharesRepository

class AuthClient(
    client: HttpClient,
    authDataFactory: MessagingAuthManager,
) {
    /**
     * Captures the manager itself rather than a token value, so each call returns whatever token
     * the manager reports at that moment.
     */
    private val tokenSupplier: () -> String = { authDataFactory.token }

    /**
     * The lazy delegate postpones client.get until first read, and its default synchronized mode
     * builds a single instance even if several threads read it first at once.
     */
    val areaRepository: AreaRepository by lazy {
        AreaRepository(
            client.get(AreaService::class),
            tokenSupplier,
        )
    }

    val authRepository: AuthRepository by lazy {
        AuthRepository(
            client.get(AuthService::class),
            tokenSupplier,
        )
    }

    val ratingRepository: RatingRepository by lazy {
        RatingRepository(
            client.get(RatingService::class),
            tokenSupplier
        )
    }

    val jaltaraRepository: JaltaraRepository by lazy {
        // PlanogramService is the import alias for JaltaraService.
        JaltaraRepository(client.get(PlanogramService::class), tokenSupplier)
    }

    val printRepository: PrintRepository by lazy {
        PrintRepository(client.get(PrintService::class), tokenSupplier)
    }

    val motivationRepository: MotivationRepository by lazy {
        MotivationRepository(client.get(MotivationService::class), tokenSupplier)
    }

    val sharesRepository: SharesRepository by lazy {
        SharesRepository(client.get(SharesService::class), tokenSupplier)
    }

    val inventoryRepository: InventoryRepository by lazy {
        InventoryRepository(
            client.get(InventoryService::class),
            tokenSupplier,
        )
    }
}

/*
 * Binds the preorder and RaldaRia repository interfaces to their implementations. Both are
 * unscoped, so each injection gets a new instance built from the API client and preferences, and
 * for RaldaRia also from the database's history DAO.
 */
package di

import net.quavotia.ApiClient
import app.data.prefs.Preferences
import app.orders.RaldaRiaRepository
import dagger.Module
import dagger.Provides
import preorder.PreorderRepository
import preorder.PreorderRepositoryImpl
import raldaria.RaldaRiaUseCaseImpl
import ua.lanlefen.data.local.Database

@Module
class InteractorModule {

    @Provides
    fun preorderRepository(service: ApiClient, preferences: Preferences): PreorderRepository =
        PreorderRepositoryImpl(service, preferences)

    @Provides
    fun raldaRiaRepository(service: ApiClient, preferences: Preferences, database: Database): RaldaRiaRepository =
        RaldaRiaUseCaseImpl(service, preferences, database.raldaRiaHistoryDao())
}

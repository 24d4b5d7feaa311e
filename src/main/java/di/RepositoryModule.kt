/*
 * Provides ProductApi as a new CachedProductApi on each injection, built from the in-memory cache,
 * the database, the API client and preferences.
 */
package di

import net.quavotia.ApiClient
import app.data.prefs.Preferences
import dagger.Module
import dagger.Provides
import layout2.CachedProductApi
import layout2.ProductApi
import ua.lanlefen.data.local.Database
import ua.lanlefen.data.local.MemoryCache

@Module
class RepositoryModule {

    @Provides
    fun productApi(cache: MemoryCache, database: Database, service: ApiClient, preferences: Preferences): ProductApi =
        CachedProductApi(cache, database, service, preferences)
}

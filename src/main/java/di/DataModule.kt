/*
 * Provides app-wide singletons: the preferences store and an in-memory Room database of type
 * MemoryCache, whose contents last only as long as the process.
 */
package di

import android.content.Context
import androidx.room.Room
import app.data.prefs.Preferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ua.lanlefen.data.local.MemoryCache

@Module
class DataModule {

    @Provides
    @Singleton
    fun preferences(context: Context): Preferences = Preferences(context)

    @Provides
    @Singleton
    fun memoryCache(context: Context): MemoryCache =
        Room.inMemoryDatabaseBuilder(context, MemoryCache::class.java).build()
}

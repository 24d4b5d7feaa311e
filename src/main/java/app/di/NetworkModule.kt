/*
 * Builds the shared AuthClient from the HttpClient and a MessagingAuthManager. AuthClient is a
 * singleton while the manager is unscoped, so the client keeps the first manager built for it.
 */
package app.di

import app.auth.AuthClient
import app.auth.MessagingAuthManager
import net.quavotia.HttpClient
import app.data.prefs.Preferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NetworkModule {

    @Provides
    fun provideAuthDataFactory(
        preferences: Preferences
    ): MessagingAuthManager {
        return MessagingAuthManager(preferences)
    }

    @Provides
    @Singleton
    fun provideApi(client: HttpClient, authDataFactory: MessagingAuthManager): AuthClient {
        return AuthClient(client, authDataFactory)
    }

}

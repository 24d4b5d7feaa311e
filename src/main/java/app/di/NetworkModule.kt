package app.di

import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.data.local.LocalStorage
import app.data.prefs.Preferences

class NetworkModule {

    fun provideAuthDataFactory(
        preferences: Preferences
    ): MessagingAuthManager {
        // Each call builds a new MessagingAuthManager; nothing here caches or shares it.
        return MessagingAuthManager(preferences)
    }

    fun provideApi(client: LocalStorage, authDataFactory: MessagingAuthManager): AuthClient {
        return AuthClient(client, authDataFactory)
    }

}

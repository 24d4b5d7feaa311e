package app.di2

import net.quavotia.HttpClient
import preferences.PreferencesStore
import push.ApiService
import push.FirebaseTopicManager

/**
 * NetworkModule provides [ApiService] and the auth data factory it is built with.
 */
class NetworkModule {


    /**
     * Built from preferences alone; provideApiService takes a FirebaseTopicManager as its auth
     * data factory.
     */
    fun provideAuthDataFactory(preferences: PreferencesStore): FirebaseTopicManager {
        return FirebaseTopicManager(preferences)
    }

    fun provideApiService(client: HttpClient, authDataFactory: FirebaseTopicManager): ApiService {
        return ApiService(client, authDataFactory)
    }
}

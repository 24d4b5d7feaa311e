/*
 * Builds app-wide objects: the application context, a LocalStore over that context, a StateStore,
 * a SchedulerProvider and a NetworkMonitorImpl. It holds no fields, so every call makes a new
 * object.
 */
package app.di2

import android.content.Context
import network.NetworkMonitor
import network.NetworkMonitorImpl
import scheduling.SchedulerProvider
import state.StateStore
import storage.LocalStore
import ua.lanlefen.digitalassistant.AssistantApplication

/**
 * AppModule provides global, application-wide dependencies such as Context,
 * LocalStore, and StateStore.
 */

class AppModule {

    fun provideContext(application: AssistantApplication): Context {
        return application.applicationContext
    }

    fun provideLocalStore(context: Context): LocalStore {
        return LocalStore(context)
    }

    fun provideDefaultState(): StateStore {
        // DefaultStateProvider is a no-argument function object returning a d_2<l_2>.
        return StateStore(DefaultStateProvider())
    }

    fun provideScheduler(): SchedulerProvider {
        return SchedulerProvider()
    }

    fun provideNetworkMonitor(): NetworkMonitor {
        return NetworkMonitorImpl()
    }
}

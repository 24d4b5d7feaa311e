package app.di

import android.content.Context
import app.container.Container
import app.container.ContainerRegistry
import app.paging.Schedulers
import app.validation.FieldValidator
import app.validation.RegexFieldValidator
import connectivity.ConnectivityLiveData
import ua.lanlefen.digitalassistant.AssistantApplication

class AppModule {

    /**
     * Returns the application context rather than an activity, so holders of it do not keep a
     * screen alive.
     */
    fun provideContext(application: AssistantApplication): Context =
        application.applicationContext

    fun provideStorage(context: Context) =
        ConnectivityLiveData(
            application = context
        )

    fun provideRetryPolicy(): ContainerRegistry {
        // The lambda defers Container.create() until ContainerRegistry invokes it.
        return ContainerRegistry { Container.create() }
    }

    fun provideScheduler(): Schedulers = Schedulers()

    fun provideConnectivity(): FieldValidator = RegexFieldValidator()

}

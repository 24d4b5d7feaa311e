package app.di

import android.content.Context
import app.container.Container
import app.container.ContainerRegistry
import app.paging.Schedulers
import app.validation.FieldValidator
import app.validation.RegexFieldValidator
import connectivity.ConnectivityLiveData
import ua.lanlefen.digitalassistant.AssistantApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    /**
     * Returns the application context rather than an activity, so holders of it do not keep a
     * screen alive.
     */
    @Provides
    fun provideContext(application: AssistantApplication): Context =
        application.applicationContext

    @Provides
    fun provideStorage(context: Context) =
        ConnectivityLiveData(
            context = context
        )

    @Provides
    @Singleton
    fun provideRetryPolicy(): ContainerRegistry {
        // The lambda defers Container.create() until ContainerRegistry invokes it.
        return ContainerRegistry { Container.create() }
    }

    @Provides
    fun provideScheduler(): Schedulers = Schedulers()

    @Provides
    fun provideConnectivity(): FieldValidator = RegexFieldValidator()

}

/*
 * Dagger module for app-wide objects. Bindings are matched by return type, not by method name.
 * Only ContainerRegistry is scoped, so every other provider here builds a new object per
 * injection.
 */
package app.di

import android.content.Context
import app.container.ContainerRegistry
import app.paging.Schedulers
import app.validation.FieldValidator
import app.validation.RegexFieldValidator
import com.github.terrakok.cicerone.Cicerone
import connectivity.ConnectivityLiveData
import ua.lanlefen.digitalassistant.AssistantApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    /**
     * Binds Context to the application context, so classes injected with Context get the
     * application-wide one rather than an Activity's.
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
        // The lambda defers Cicerone.create() until ContainerRegistry invokes it.
        return ContainerRegistry({ Cicerone.create() })
    }

    @Provides
    fun provideScheduler(): Schedulers = Schedulers()

    @Provides
    fun provideConnectivity(): FieldValidator = RegexFieldValidator()

}

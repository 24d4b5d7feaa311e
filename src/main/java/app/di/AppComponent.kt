/*
 * Declares Dagger's app-wide @Singleton graph, merging the listed modules: the unqualified names
 * come from this package and the di.-prefixed ones from package di. It is built through its
 * Builder, whose build throws unless application was called first.
 */
package app.di

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton
import ua.lanlefen.digitalassistant.AssistantApplication

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        StorageModule::class,
        NetworkModule::class,
        RepositoryModule::class,
        UseCaseModule::class,
        di.ServiceModule::class,
        di.DataModule::class,
        di.InteractorModule::class,
        di.RepositoryModule::class,
        ScreensModule::class,
        ViewModelBindingsModule::class
    ]
)
interface AppComponent : AssistantComponent {

    @Component.Builder
    interface Builder : AssistantComponent.Builder {

        /**
         * The instance passed here becomes injectable as AssistantApplication anywhere in the
         * graph.
         */
        @BindsInstance
        override fun application(application: AssistantApplication): Builder

        override fun build(): AppComponent
    }
}

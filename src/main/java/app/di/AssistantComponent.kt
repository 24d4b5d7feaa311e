/*
 * A Dagger injector for the application class, with a builder that takes the application instance
 * before building.
 */
package app.di

import dagger.android.AndroidInjector
import ua.lanlefen.digitalassistant.AssistantApplication

interface AssistantComponent : AndroidInjector<AssistantApplication> {

    interface Builder {

        fun application(application: AssistantApplication): Builder

        fun build(): AssistantComponent
    }

}

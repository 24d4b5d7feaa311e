/*
 * Exposes the Router that navigates inside a single container.
 */
package app.container

import com.github.terrakok.cicerone.Router

interface ContainerNavigatorProvider {
    fun getNavigator(): Router
}

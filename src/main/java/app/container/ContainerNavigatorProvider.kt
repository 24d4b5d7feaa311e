package app.container

import g4.l_2

/**
 * Implemented by ContainerFragment to hand out its container's navigator.
 */
interface ContainerNavigatorProvider {
    fun getNavigator(): l_2
}

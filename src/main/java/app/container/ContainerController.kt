/*
 * Declares what a container screen exposes: its current child fragment and a reset.
 */
package app.container

import androidx.fragment.app.Fragment

interface ContainerController {

    val currentScreen: Fragment?

    fun resetScreen()
}

package app.container

import androidx.fragment.app.Fragment

/**
 * Implemented by fragments that keep their own child fragment stack.
 */
interface ContainerController {

    fun getCurrentFragment(): Fragment?

    fun resetScreen()
}

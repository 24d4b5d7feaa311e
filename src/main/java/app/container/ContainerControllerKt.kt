/*
 * Casts a fragment to ContainerController, throwing ClassCastException when it does not implement
 * it.
 */
package app.container

import androidx.fragment.app.Fragment

fun Fragment.asContainerController(): ContainerController {
    return (this as? ContainerController) ?: throw ClassCastException("Can not cast $this to ContainerController")
}

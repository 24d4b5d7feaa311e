/*
 * Receives the visible fragment and can return navigation to root.
 */
package app.container

import androidx.fragment.app.Fragment

interface MainNavigationController {

    fun setCurrentFragment(fragment: Fragment)

    fun popToRoot()
}

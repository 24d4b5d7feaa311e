package app.util2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The fragment of a manager that is shown now: the last visible one, null when none is.
 */
object CurrentFragment {
    fun find(fragmentManager: FragmentManager): Fragment? = fragmentManager.fragments.lastOrNull { it.isVisible }
}

val FragmentManager.currentFragment: Fragment?
    get() = CurrentFragment.find(this)

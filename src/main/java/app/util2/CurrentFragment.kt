package app.util2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ua.lanlefen.digitalassistant.R

/**
 * The fragment of a manager that is shown now: the last visible one, null when none is.
 */
object CurrentFragment {
    fun find(fragmentManager: FragmentManager): Fragment? = fragmentManager.fragments.lastOrNull { it.isVisible }
}

/** The main screen's shown tab: its container in fragmentContainer, not the end drawer's filter panel. */
val FragmentManager.currentFragment: Fragment?
    get() = fragments.lastOrNull { it.isVisible && it.id == R.id.fragmentContainer }

/*
 * Returns the first visible fragment in this manager's list, or null if none is.
 */
package app.ui.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.findVisibleFragment(): Fragment? {
    return fragments.find {
        it.isVisible
    }
}

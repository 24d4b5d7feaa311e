package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/**
 * The coroutine scope of the fragment's view: cancelled when the view is destroyed.
 */
fun Fragment.getViewLifecycleScope() = viewLifecycleOwner.lifecycleScope

package app.ui.extensions

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.container.ContainerNavigatorProvider
import navigation.Router

/**
 * Get Router instance provided by this fragment (a tab's container).
 * @throws ClassCastException if the fragment doesn't implement ContainerNavigatorProvider
 */
fun Fragment.routerOf(): Router {
    return (this as? ContainerNavigatorProvider)?.navigator ?: throw ClassCastException("$this must implement ContainerNavigatorProvider")
}

/**
 * requireContext throws if the fragment is not attached.
 */
fun Fragment.showToastRes(@StringRes res: Int) {
    Toast.makeText(requireContext(), res, Toast.LENGTH_SHORT).show()
}

fun Fragment.showToast(text: CharSequence) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}

package app.ui.extensions

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import navigation.Router
import app.container.ContainerNavigatorProvider as RouterProvider

/**
 * Get Router instance provided by this fragment.
 * @throws ClassCastException if the fragment doesn't implement RouterProvider or provides no router
 */
fun Fragment.routerOf(): Router {
    // This also throws when a RouterProvider returns null, not only when the interface is missing.
    return (this as? RouterProvider)?.getNavigator() ?: throw ClassCastException("$this must implement RouterProvider")
}

/**
 * requireContext throws if the fragment is not attached.
 */
fun Fragment.showToastRes(@StringRes res: Int) {
    Toast.makeText(requireContext(), res, Toast.LENGTH_SHORT).show()
}

fun Fragment.showToast(@StringRes res: Int) = showToastRes(res)

fun Fragment.showToast(text: CharSequence) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
}

package app.util2

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.extensions.routerOf
import app.ui.extensions.showToast as showText
import app.ui.extensions.showToastRes

/**
 * The fragment helpers of app.ui.extensions (FragmentRouterKt) as the fragments call them by
 * class name: toasts and the parent's router.
 */
object ToastHelper {

    fun showToast(fragment: Fragment, @StringRes messageId: Int) = fragment.showToastRes(messageId)

    fun showToast(fragment: Fragment, message: CharSequence) = fragment.showText(message)

    fun showMessage(fragment: Fragment, @StringRes messageId: Int) = fragment.showToastRes(messageId)

    fun show(fragment: Fragment, @StringRes messageId: Int) = fragment.showToastRes(messageId)

    fun show(fragment: Fragment, message: CharSequence) = fragment.showText(message)

    fun findRouter(fragment: Fragment) = fragment.routerOf()

    fun getRouter(fragment: Fragment) = fragment.routerOf()
}

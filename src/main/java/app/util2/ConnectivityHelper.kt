/*
 * Each member forwards in one line to an extension function of app.ui.extensions, and several
 * names share one target. Four methods take a string resource and show the same toast. routerFor
 * and createRouter make the same getRouter call. The only state a caller has to keep is the
 * callback that registerNetworkCallback returns.
 */
package app.util2

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.net.ConnectivityManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.extensions.buildNotification
import app.ui.extensions.createNotificationChannel
import app.ui.extensions.getRouter
import app.ui.extensions.hasHardwareKeyboard
import app.ui.extensions.registerNetworkCallback
import app.ui.extensions.showNotification
import app.ui.extensions.showToast as showToastRes
import app.ui.extensions.showToastText
import app.ui.extensions.unregisterNetworkCallback

/**
 * The context helpers of app.ui.extensions (ContextUtilsKt) as the code calls them by class name:
 * toasts, notifications, the network callback, the hardware keyboard and the activity's router.
 */
object ConnectivityHelper {

    /** True when a hardware keyboard is connected. */
    fun hasHardwareKeyboard(context: Context?): Boolean = context?.hasHardwareKeyboard() ?: false

    /**
     * The returned callback is the handle that unregisterNetworkCallback needs later, so keep it
     * for the matching unregister call.
     */
    fun registerNetworkCallback(context: Context, onChangeListener: (Boolean) -> Unit): ConnectivityManager.NetworkCallback =
        context.registerNetworkCallback(callback = onChangeListener)

    fun unregisterNetworkCallback(context: Context, callback: ConnectivityManager.NetworkCallback) =
        context.unregisterNetworkCallback(callback)

    fun showMessage(context: Context, @StringRes messageId: Int) = context.showToastRes(messageId)

    fun showMessage(context: Context, message: CharSequence) = context.showToastText(message)

    fun showMessageId(context: Context, @StringRes messageId: Int) = context.showToastRes(messageId)

    fun showToast(context: Context, @StringRes messageId: Int) = context.showToastRes(messageId)

    /**
     * Shows the same plain toast as showMessage; nothing marks it as an error.
     */
    fun showError(context: Context, @StringRes messageId: Int) = context.showToastRes(messageId)

    /**
     * All three arguments are string resource ids, the channel id included.
     */
    fun createChannel(context: Context, @StringRes channelId: Int, @StringRes title: Int, @StringRes description: Int) =
        context.createNotificationChannel(channelId, title, description)

    /**
     * channelId is again a string resource id; the built Notification is returned so it can be
     * passed to showNotification.
     */
    fun createNotification(
        context: Context,
        @StringRes channelId: Int,
        @DrawableRes smallIcon: Int,
        title: String,
        text: String,
        pendingIntent: PendingIntent?
    ): Notification = context.buildNotification(channelId, smallIcon, title, text, pendingIntent)

    fun showNotification(context: Context, notification: Notification, id: Int) = context.showNotification(notification, id)

    fun routerFor(context: Context) = context.getRouter()

    fun createRouter(context: Context) = context.getRouter()
}

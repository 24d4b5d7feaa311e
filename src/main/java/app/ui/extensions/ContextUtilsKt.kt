/*
 * Extension functions on Context cover notifications, navigation lookups, connectivity tracking,
 * toasts and opening links. On Android O and later, createNotificationChannel should run with the
 * same channel string resource before buildNotification, so that the notification goes to an
 * existing channel. The object returned by registerNetworkCallback is the one to hand to
 * unregisterNetworkCallback when listening should stop. getRouter and getMainNavigationController
 * throw ClassCastException when the context does not implement the expected interface.
 */
package app.ui.extensions

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.container.ContainerNavigatorProvider as RouterProvider
import app.container.MainNavigationController
import ua.lanlefen.digitalassistant.R

/**
 * channelId is a string resource, and its resolved text is used as the channel ID. pendingIntent
 * may be null, in which case tapping does nothing beyond auto-cancel.
 */
fun Context.buildNotification(
        @StringRes channelId: Int,
        @DrawableRes smallIconId: Int,
        title: String,
        text: String,
        pendingIntent: PendingIntent?
): Notification {
    val builder = NotificationCompat.Builder(this, getString(channelId))
            .setSmallIcon(smallIconId)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
    pendingIntent?.let(builder::setContentIntent)
    // Before O, priority decides heads-up urgency; from O the channel's IMPORTANCE_HIGH set in
    // createNotificationChannel governs it instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
    }
    return builder.build()
}

fun Context.createNotificationChannel(
        @StringRes channelId: Int,
        @StringRes title: Int,
        @StringRes description: Int
) {

    // Channels exist only from API 26, so on older versions this function does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
                getString(channelId),
                getString(title),
                NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = getString(description)
        channel.enableVibration(true)

        // If the service is not a NotificationManager, the channel is silently not created.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.createNotificationChannel(channel)
    }
}

@UiThread
fun Context.showNotification(notification: Notification, id: Int) {
    NotificationManagerCompat.from(this).notify(id, notification)
}

/**
 * Throws the same ClassCastException both when the context is not a RouterProvider and when
 * getNavigator returns null.
 */
fun Context.getRouter() = (this as? RouterProvider)?.getNavigator() ?: throw ClassCastException("$this must implement RouterProvider")

fun Context.getMainNavigationController(): MainNavigationController = (this as? MainNavigationController)
        ?: throw ClassCastException("$this must implement MainNavigationController")

fun Context.registerNetworkCallback(
        request: NetworkRequest = NetworkRequest.Builder().build(),
        callback: (Boolean) -> Unit
): ConnectivityManager.NetworkCallback {
    val manager = (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?: throw RuntimeException("Unknown connectivity manager")
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Reports true only when NetworkInfo is non-null and both connected and available; a
            // null NetworkInfo reports false.
            val networkInfo = manager.getNetworkInfo(network)
            callback(networkInfo != null && networkInfo.isConnected && networkInfo.isAvailable)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Fires false when any matching network is lost, even if another matching network is
            // still up.
            callback(false)
        }
    }
    manager.registerNetworkCallback(request, networkCallback)
    return networkCallback
}

fun Context.unregisterNetworkCallback(callback: ConnectivityManager.NetworkCallback) {
    (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(callback)
            ?: throw RuntimeException("Unknown connectivity manager")
}

/**
 * Any value other than KEYBOARD_NOKEYS counts as a keyboard, including KEYBOARD_UNDEFINED.
 */
fun Context.hasHardwareKeyboard(): Boolean =
        resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS

fun Context.showToast(@StringRes id: Int) {
    Toast.makeText(this, id, Toast.LENGTH_SHORT).show()
}

fun Context.showToastText(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context.openUrlFromResource(@StringRes url: Int) = openUrl(getString(url))

fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // startActivity throws when no app can handle the URI. Any throwable here ends in the same "no
    // browser" toast instead of a crash.
    try {
        startActivity(intent)
    } catch (ex: Throwable) {
        showToast(R.string.no_browse_app)
    }
}

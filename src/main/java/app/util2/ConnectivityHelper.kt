package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.annotation.StringRes

/**
 * Network state and the screens' error toasts.
 */
object ConnectivityHelper {

    fun isConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Reports true when a network becomes available and false when it is lost.
     */
    fun registerNetworkCallback(context: Context, onChangeListener: (Boolean) -> Unit): ConnectivityManager.NetworkCallback {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = onChangeListener(true)

            override fun onLost(network: Network) = onChangeListener(false)
        }
        context.getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(callback)
        return callback
    }

    fun unregisterNetworkCallback(context: Context, callback: ConnectivityManager.NetworkCallback) =
        context.getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(callback)

    fun showMessage(context: Context, @StringRes messageId: Int) = ToastHelper.showToast(context, messageId)

    fun showMessage(context: Context, message: CharSequence) = ToastHelper.showToast(context, message)

    fun showMessageId(context: Context, @StringRes messageId: Int) = ToastHelper.showToast(context, messageId)

    fun showToast(context: Context, @StringRes messageId: Int) = ToastHelper.showToast(context, messageId)

    fun showError(context: Context, @StringRes messageId: Int) = ToastHelper.showToast(context, messageId)
}

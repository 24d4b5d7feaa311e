/*
 * Exposes internet availability as LiveData only while observed, registering a network callback
 * when active and unregistering it when inactive.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import app.util2.ConnectivityHelper
import ua.lanlefen.domain.models.InternetConnectionStatus

class ConnectivityLiveData(private val context: Context) : LiveData<InternetConnectionStatus>() {

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onActive() {
        // postValue is used because it may be called from any thread, unlike setValue.
        networkCallback = ConnectivityHelper.registerNetworkCallback(context, onChangeListener = { connected ->
            postValue(if (connected) InternetConnectionStatus.AVAILABLE else InternetConnectionStatus.NOT_AVAILABLE)
        })
    }

    override fun onInactive() {
        networkCallback?.let {
            ConnectivityHelper.unregisterNetworkCallback(context, it)
        }
    }
}

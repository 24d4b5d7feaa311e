package app.state

import android.content.pm.PackageManager

/**
 * Asks for one permission at a time: a granted permission answers at once, else the request goes
 * out under a fresh code and its answer comes back through handleResult.
 */
class PermissionRequester(
    private val permissionCheck: (String) -> Boolean,
    private val permissionRequester: (Int, Array<String>) -> Unit,
    private val provideCode: () -> Int
) {

    private val pending = mutableMapOf<Int, Pair<() -> Unit, () -> Unit>>()

    fun request(permission: String, onGranted: () -> Unit, onDenied: () -> Unit) {
        if (permissionCheck(permission)) {
            onGranted()
            return
        }
        val code = provideCode()
        pending[code] = onGranted to onDenied
        permissionRequester(code, arrayOf(permission))
    }

    fun handleResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val (onGranted, onDenied) = pending.remove(requestCode) ?: return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) onGranted() else onDenied()
    }
}

package app.state

/**
 * Asks for one runtime permission at a time: a granted permission runs onGranted at once, else the
 * request goes out under a fresh code and handleResult calls back when its result comes.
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
        } else {
            val code = provideCode()
            pending[code] = onGranted to onDenied
            permissionRequester(code, arrayOf(permission))
        }
    }

    fun handleResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val (onGranted, onDenied) = pending.remove(requestCode) ?: return
        if (grantResults.isNotEmpty() && grantResults.all { it == android.content.pm.PackageManager.PERMISSION_GRANTED }) onGranted() else onDenied()
    }
}

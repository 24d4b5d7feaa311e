/*
 * Builds PermissionRequester instances for an Activity or a Fragment by supplying three lambdas: a
 * granted-check through ContextCompat, the host's requestPermissions call, and a request-code
 * source. Each factory call creates its own AtomicInteger, so codes count up from 1 and are unique
 * only within that requester.
 */
package app.state

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

fun Activity.createPermissionRequester(): PermissionRequester {
    val requestCodeHolder = AtomicInteger()
    return PermissionRequester(
        permissionCheck = { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        },
        permissionRequester = { code, permissions ->
            requestPermissions(permissions, code)
        },
        provideCode = requestCodeHolder::incrementAndGet
    )
}

fun createFragmentPermissionRequester(fragment: Fragment): PermissionRequester = with(fragment) {
    val requestCodeHolder = AtomicInteger()
    PermissionRequester(
        permissionCheck = { permission ->
            ContextCompat.checkSelfPermission(requireContext(), permission).run {
                this == PackageManager.PERMISSION_GRANTED
            }
        },
        permissionRequester = { code, permissions ->
            requestPermissions(permissions, code)
        },
        provideCode = requestCodeHolder::incrementAndGet
    )
}

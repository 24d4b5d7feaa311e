/*
 * Builds a callbacks object, runs the setup block on it, then registers it with the application.
 */
package app.ui.extensions

import android.app.Application

fun Application.registerLifecycleCallbacks(init: LifecycleCallbacks.() -> Unit) = LifecycleCallbacks()
    .apply { init() }
    .also { registerActivityLifecycleCallbacks(it) }

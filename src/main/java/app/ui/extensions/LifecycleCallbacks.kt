/*
 * Adapts Android activity lifecycle events to optional lambdas. Each override calls its stored
 * lambda, so an event with no lambda set does nothing. Used with registerLifecycleCallbacks, whose
 * setup block runs before registration, so handlers set there already apply to the first event.
 */
package app.ui.extensions

import android.app.Activity
import android.app.Application
import android.os.Bundle

class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Each handler field is private and nullable, and the overrides only read it through a safe
     * call.
     */
    private var onCreated: ((Activity, Bundle?) -> Unit)? = null
    private var onStarted: ((Activity) -> Unit)? = null
    private var onSaveInstanceState: ((Activity, Bundle) -> Unit)? = null
    private var onResumed: ((Activity) -> Unit)? = null
    private var onPaused: ((Activity) -> Unit)? = null
    private var onStopped: ((Activity) -> Unit)? = null
    private var onDestroyed: ((Activity) -> Unit)? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onCreated?.invoke(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        onDestroyed?.invoke(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        onPaused?.invoke(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        onResumed?.invoke(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        onSaveInstanceState?.invoke(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        onStarted?.invoke(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        onStopped?.invoke(activity)
    }

    /**
     * The resumed handler is the only one that can be set from outside; a later call replaces the
     * earlier handler, and null clears it.
     */
    fun setOnResumed(block: ((Activity) -> Unit)?) {
        onResumed = block
    }
}

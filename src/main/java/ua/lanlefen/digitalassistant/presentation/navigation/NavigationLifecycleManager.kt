package ua.lanlefen.digitalassistant.presentation.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import g4.d_2
import g4.l_2
import h4.c_2

/**
 * The navigator is attached only between ON_RESUME and ON_PAUSE. The init block registers the
 * observer, so constructing this class is enough.
 */
class NavigationLifecycleManager<T : l_2>(
        private val navigation: d_2<T>,
        private val navigator: c_2,
        lifecycle: Lifecycle
) : LifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun setNavigator() {
        navigation.a().a(navigator)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun removeNavigator() {
        navigation.a().b()
    }
}

/*
 * Attaches the navigator to the Cicerone navigator holder while the given lifecycle is resumed and
 * removes it on pause. Router commands therefore act on this navigator only between ON_RESUME and
 * ON_PAUSE.
 */
package ua.lanlefen.digitalassistant.presentation.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator

class NavigationLifecycleManager<T : Router>(
        private val navigation: Cicerone<T>,
        private val navigator: AppNavigator,
        lifecycle: Lifecycle
) : LifecycleObserver {

    init {
        // Registering in init means that constructing the manager is enough to bind it.
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun setNavigator() {
        navigation.getNavigatorHolder().setNavigator(navigator)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun removeNavigator() {
        navigation.getNavigatorHolder().removeNavigator()
    }
}

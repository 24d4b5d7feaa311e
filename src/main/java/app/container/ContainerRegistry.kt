/*
 * Keeps one Cicerone per container name, creating it lazily through the supplier on first request.
 */
package app.container

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router

class ContainerRegistry(private val containerSupplier: () -> Cicerone<Router>,
                        private val containers: HashMap<String, Cicerone<Router>> = hashMapOf()) {

    /**
     * Synchronized so two first requests for one name cannot create two instances; later calls
     * return the stored one.
     */
    @Synchronized
    fun getContainer(name: String): Cicerone<Router> = containers[name] ?: containerSupplier().also { containers[name] = it }
}

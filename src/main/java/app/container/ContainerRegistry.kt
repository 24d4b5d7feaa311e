package app.container

import g4.d_2
import g4.l_2

class ContainerRegistry(private val containerSupplier: () -> d_2<l_2>,
                        private val containers: HashMap<String, d_2<l_2>> = hashMapOf()) {

    /**
     * Synchronized so that concurrent callers asking for the same name get one supplied container,
     * not two.
     */
    @Synchronized
    fun getContainer(name: String): d_2<l_2> = containers[name] ?: containerSupplier().also { containers[name] = it }
}

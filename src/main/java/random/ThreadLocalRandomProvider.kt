package random

import java.util.Random

/**
 * Supplies the [Random] kept in [storage].
 */
public class ThreadLocalRandomProvider : RandomProvider() {

    /**
     * One storage per provider; random asks it on every read instead of caching the result.
     */
    private val storage = RandomStorage()

    override val random: Random
        get() = storage.get()
}

package random

import java.io.Serializable

/**
 * A source of random numbers.
 */
public abstract class RandomSource {

    /** The default instance of [RandomSource]; delegates to [platformSource]. */
    public companion object Default : RandomSource(), Serializable {
        /**
         * Resolved once, when the companion is first initialised. Every nextInt call then
         * delegates to this same instance.
         */
        private val platformSource: RandomSource = j9.b_2.a.b()

        override fun nextInt(): Int = platformSource.nextInt()
    }

    public abstract fun nextInt(): Int
}

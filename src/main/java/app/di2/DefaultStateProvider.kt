package app.di2

import g4.d_2
import g4.l_2

/**
 * Supplies a newly created d_2<l_2> to [state.StateStore].
 */
internal class DefaultStateProvider : () -> d_2<l_2> {
    /**
     * Implements the function type so StateStore can take it as a plain lambda.
     */
    override fun invoke(): d_2<l_2> {
        return d_2.b.a()
    }
}

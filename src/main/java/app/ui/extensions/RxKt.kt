/*
 * Applies an operator chain to the Single only when the condition is true.
 */
package app.ui.extensions

import io.reactivex.Single

fun <T : Any> Single<T>.applyIf(
        condition: Boolean,
        block: Single<T>.() -> Single<T>
): Single<T> = if (condition) block(this) else this

package app.ui.extensions

import io.reactivex.w_2

/**
 * When condition is false, the same instance is returned unchanged.
 */
fun <T : Any> w_2<T>.applyIf(
        condition: Boolean,
        block: w_2<T>.() -> w_2<T>
): w_2<T> = if (condition) block(this) else this

/*
 * Base for mask states: transition maps one character to a MaskTransition; requireChild throws
 * when child is null.
 */
package mask

internal abstract class MaskState(val child: MaskState?) {
    abstract fun transition(character: Char): MaskTransition

    /**
     * Defines a fallback action
     *
     */
    open fun fallback(): MaskTransition? = null

    open val requireChild: MaskState
        get() = child!!

    abstract override fun toString(): String
}

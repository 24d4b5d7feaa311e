package mask

/**
 * Outcome of [MaskState.transition].
 */
internal class MaskTransition(
        val state: MaskState,
        val insert: Char?,
        val pass: Boolean,
        val value: Char?
)

/*
 * Gathers validation results in a set, so adding the same instance twice stores it once.
 */
package app.result

class ResultCollector {
    private val results = mutableSetOf<ValidationResult>()

    fun add(element: ValidationResult) = results.add(element)

    fun addAll(vararg elements: ValidationResult) = results.addAll(elements)

    /**
     * True for an empty collector, because all on an empty set holds.
     */
    val isAllFatal: Boolean
        get() = results.all { it.isFatal() }

    fun getResults(): Set<ValidationResult> = results
}

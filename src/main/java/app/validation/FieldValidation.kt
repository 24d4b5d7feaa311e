/*
 * Pairs a value with a rule so the check can run later through validate(), which returns the
 * rule's result.
 */
package app.validation

data class FieldValidation<T>(val value: T, val rule: (T) -> ValidationResult) {

    fun validate(): ValidationResult {
        return rule(value)
    }

}

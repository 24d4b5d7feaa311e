/*
 * Closed hierarchy of outcomes; the companion factories return the single ValidResult or a new
 * Invalid.
 */
package app.validation

sealed class ValidationResult {

    companion object {

        fun invalid(fieldType: FieldType, errorType: ErrorType): Invalid = Invalid(fieldType, errorType)

        fun valid(): ValidationResult = ValidResult

    }

}

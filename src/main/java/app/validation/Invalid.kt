/*
 * Failed validation result recording which field failed and which check failed.
 */
package app.validation

data class Invalid(val fieldType: FieldType,
                   val errorType: ErrorType) : ValidationResult()

/*
 * Contract for checking one text input against the rules of a field type.
 */
package app.validation

interface FieldValidator {

    fun validate(input: String, fieldType: FieldType, isRequired: Boolean = false): ValidationResult

}

/*
 * Checks a text input against a character-set regex and a length regex chosen by field type. It
 * returns ValidResult, or an Invalid naming the field and the first check that failed. validate
 * deals with empty input on its own, then tests the charset, then the length, so input breaking
 * both rules is reported as SYMBOLS. Either regex may be null for a field, and then that check
 * passes.
 */
package app.validation

class RegexFieldValidator : FieldValidator {

    private companion object {

        private const val RUSSIAN = "а-яА-ЯёЁ"

        private const val UKRAINIAN = "ґҐєЄіІїЇ"

        private const val NUMERIC = "0-9"

        /**
         * Lowercase only; charsetRegex compiles with IGNORE_CASE, so uppercase Latin letters match
         * as well.
         */
        private const val ALPHANUMERIC = "0-9a-z"

        private const val ALPHA = "a-zA-Z"

        private const val NOTATIONS = "'`"

        /**
         * Every charset pattern ends in '+' and so needs at least one character; validate never
         * reaches these with empty input.
         */
        private const val USERNAME = "[$ALPHANUMERIC]+"

        private const val PASSWORD = "[^а-яёґєії]+"

        private const val PHONE_NUMBER = "[$NUMERIC]+"

        private const val HOUSE_NUMBER = "[$NUMERIC$RUSSIAN$UKRAINIAN/]+"

        private const val HOUSE_IDENTIFICATION_NUMBER = "[$NUMERIC]+"

        private const val ADDRESS = "[$NUMERIC$RUSSIAN$UKRAINIAN]+"

        private const val NAME = "[$NOTATIONS$RUSSIAN$UKRAINIAN-]+"

        private const val COMMENT = "[^$ALPHA$NUMERIC]+"

    }

    /**
     * Allowed input length per field type; null means no length limit.
     */
    private fun lengthRegex(fieldType: FieldType) = when(fieldType) {
        // Matched against the whole input, so "abc" fails with LENGTH while "abcd" passes.
        FieldType.USERNAME -> Regex(".{4,20}")
        FieldType.PASSWORD -> Regex(".{8,20}")
        // At least nine characters with no upper bound.
        FieldType.PHONE_NUMBER -> Regex(".{9,}")
        FieldType.HOUSE_NUMBER -> Regex(".{1,5}")
        FieldType.FLAT_NUMBER -> Regex(".{1,5}")
        FieldType.FLOOR -> null
        FieldType.HOUSING -> null
        FieldType.DOOR_CODE -> null
        FieldType.NAME -> Regex(".{2,50}")
        // Exactly ten characters.
        FieldType.IDENTIFICATION_NUMBER -> Regex(".{10}")
        FieldType.INSPECTION_REPORT_COMMENT -> null
    }

    /**
     * Allowed characters per field type, matched case-insensitively; null means any characters.
     */
    private fun charsetRegex(fieldType: FieldType) = when(fieldType) {
        FieldType.USERNAME -> USERNAME
        FieldType.PASSWORD -> PASSWORD
        FieldType.PHONE_NUMBER -> PHONE_NUMBER
        FieldType.HOUSE_NUMBER -> HOUSE_NUMBER
        FieldType.FLAT_NUMBER -> ADDRESS
        FieldType.FLOOR -> HOUSE_IDENTIFICATION_NUMBER
        FieldType.HOUSING -> ADDRESS
        FieldType.DOOR_CODE -> null
        FieldType.NAME -> NAME
        FieldType.IDENTIFICATION_NUMBER -> HOUSE_IDENTIFICATION_NUMBER
        FieldType.INSPECTION_REPORT_COMMENT -> COMMENT
    }?.let { Regex(it, RegexOption.IGNORE_CASE) }

    override fun validate(input: String, fieldType: FieldType, isRequired: Boolean): ValidationResult {
        // Handled first because the charset patterns and several length patterns need at least one
        // character, so optional empty input would otherwise fail.
        if (input.isEmpty()) {
            return if (isRequired) {
                invalid(fieldType, ErrorType.EMPTY)
            } else {
                valid(fieldType)
            }
        }
        // For USERNAME, "ab!" stops here with SYMBOLS before its length is looked at, while "abc"
        // passes here and then fails the length check.
        if (charsetRegex(fieldType).matches(input).not()) {
            return invalid(fieldType, ErrorType.SYMBOLS)
        }
        if (lengthRegex(fieldType).matches(input).not()) {
            return invalid(fieldType, ErrorType.LENGTH)
        }
        return valid(fieldType)
    }

    /**
     * A null regex counts as a match, so a field with no rule skips that check; a non-null regex
     * must match the entire input, not just part of it.
     */
    private fun Regex?.matches(input: CharSequence) = this?.matches(input) ?: true

    private fun valid(fieldType: FieldType): ValidationResult = ValidationResult.valid()

    private fun invalid(fieldType: FieldType, errorType: ErrorType): Invalid = ValidationResult.invalid(fieldType, errorType)

}

/*
 * Holds one required validation result per recipient field. isValid is true only when all five are
 * ValidResult, and any other result makes the whole recipient invalid.
 */
package ua.lanlefen.digitalassistant.domain.model.validation

import app.validation.ValidResult
import app.validation.ValidationResult

data class RecipientValidation (
        val phone: ValidationResult,
        val secondaryPhone: ValidationResult,
        val surname: ValidationResult,
        val name: ValidationResult,
        val patronymic: ValidationResult
) : ValidationModel {

    override fun isValid(): Boolean {
        return listOf(phone, secondaryPhone, surname, name, patronymic).all { it is ValidResult}
    }
}

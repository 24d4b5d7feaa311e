/*
 * Groups optional per-field validation results for a delivery address. Because only supplied
 * results are checked, an instance whose results are all null counts as valid.
 */
package ua.lanlefen.digitalassistant.domain.model.validation

import app.validation.ValidResult
import app.validation.ValidationResult

data class DeliveryAddressValidation(
        val house: ValidationResult? = null,
        val flat: ValidationResult? = null,
        val floor: ValidationResult? = null,
        val housing: ValidationResult? = null,
        val doorCode: ValidationResult? = null
) : ValidationModel {

    // Fields that were not validated (null) are skipped
    override fun isValid(): Boolean {
        return listOfNotNull(house, flat, floor, housing, doorCode).all { it is ValidResult}
    }
}

/*
 * Contract for validation holders to report whether all their checks passed.
 */
package ua.lanlefen.digitalassistant.domain.model.validation

interface ValidationModel {

    fun isValid(): Boolean
}

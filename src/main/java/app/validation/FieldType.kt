/*
 * Input fields the validator knows; each has its own charset and length rule.
 */
package app.validation

enum class FieldType {

    USERNAME,
    PASSWORD,
    PHONE_NUMBER,
    HOUSE_NUMBER,
    FLAT_NUMBER,
    FLOOR,
    HOUSING,
    DOOR_CODE,
    NAME,
    IDENTIFICATION_NUMBER,
    INSPECTION_REPORT_COMMENT

}

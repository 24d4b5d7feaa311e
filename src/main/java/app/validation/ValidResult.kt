/*
 * The one shared instance returned for every successful validation.
 */
package app.validation

object ValidResult : ValidationResult()

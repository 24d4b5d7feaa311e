/*
 * Kinds of failure a field check reports: missing value, disallowed characters, wrong length.
 */
package app.validation

enum class ErrorType {

    EMPTY,
    SYMBOLS,
    LENGTH

}

/*
 * Holds an empty class whose only member is a private companion object.
 */
package app.comparison

class ComparisonConstants {
    private companion object
}

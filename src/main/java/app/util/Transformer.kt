/*
 * Abstract base for objects mapping any value to another; toString gives class name and
 * hexadecimal hash.
 */
package app.util

abstract class Transformer {
    abstract fun apply(affected: Any?): Any?

    override fun toString(): String {
        return "${this::class.simpleName}@${this.hashCode().toString(16)}"
    }
}

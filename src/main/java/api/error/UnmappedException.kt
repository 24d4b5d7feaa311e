/*
 * Declares a plain Throwable subtype with no message or cause.
 */
package api.error

class UnmappedException : Throwable()

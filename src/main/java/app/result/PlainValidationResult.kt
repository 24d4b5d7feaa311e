/*
 * Wraps an outcome without overriding getErrorMessageRes, so it never has a message.
 */
package app.result

import outcome.Outcome

class PlainValidationResult(result: Outcome) : ValidationResult(result)

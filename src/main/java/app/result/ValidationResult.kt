/*
 * Wraps an Outcome, which subclasses map to message resources; outcomes that are not ErrorOutcome
 * have a null error type.
 */
package app.result

import outcome.ErrorOutcome
import outcome.ErrorType
import outcome.FatalOutcome
import outcome.Outcome

open class ValidationResult(private val result: Outcome) {

    open fun getErrorMessageRes(): Int? = null

    fun getErrorType(): ErrorType? = (result as? ErrorOutcome)?.errorType()

    fun getResult(): Outcome = result

    fun isFatal(): Boolean = result is FatalOutcome
}

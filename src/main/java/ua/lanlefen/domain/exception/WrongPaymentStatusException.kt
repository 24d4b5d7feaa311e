/*
 * Subtype of ApiException, built by passing an existing ApiException to the superclass
 * constructor.
 */
package ua.lanlefen.domain.exception

class WrongPaymentStatusException(exception: ApiException) : ApiException(exception)

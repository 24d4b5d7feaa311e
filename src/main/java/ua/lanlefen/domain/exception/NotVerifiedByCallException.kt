/*
 * Subtype of ApiException, built by passing an existing ApiException to the superclass
 * constructor.
 */
package ua.lanlefen.domain.exception

class NotVerifiedByCallException(exception: ApiException) : ApiException(exception)

/*
 * Subtype of ApiException, built by passing an existing ApiException to the superclass
 * constructor.
 */
package ua.lanlefen.domain.exception

class ProductNotFoundException(exception: ApiException) : ApiException(exception)

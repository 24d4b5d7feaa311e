/*
 * A RuntimeException that carries an optional message, cause, error wrapper and X-Ray id; the copy
 * constructor carries all four over from another instance.
 */
package ua.lanlefen.domain.exception

import api.error.ErrorWrapper

open class ApiException(override val message: String? = null, override val cause: Throwable? = null,
                        val errorWrapper: ErrorWrapper? = null,
                        private val xRayId: String? = null) : RuntimeException() {

    constructor(exception: ApiException) : this(
            exception.message,
            exception.cause,
            exception.errorWrapper,
            exception.xRayId
    )

    /**
     * The id is private, so callers only ever read it through this getter.
     */
    fun getXRayId(): String? = xRayId

}

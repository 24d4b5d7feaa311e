package ua.lanlefen.domain.exception

import errors.ErrorWrapper

open class ApiException(override val message: String? = null, override val cause: Throwable? = null,
                        private val errorWrapper: ErrorWrapper? = null,
                        private val xRayId: String? = null) : RuntimeException() {

    /**
     * Copies all four fields, including the private errorWrapper and xRayId.
     */
    constructor(exception: ApiException) : this(
            exception.message,
            exception.cause,
            exception.errorWrapper,
            exception.xRayId
    )

    fun getErrorWrapper(): ErrorWrapper? = errorWrapper
    fun getXRayId(): String? = xRayId

}

/*
 * Turns failures from network calls into domain exceptions chosen by the server's error code.
 * mapHttpError parses the error body of a Retrofit HttpException into an ErrorWrapper and wraps
 * the original throwable in an ApiException that carries that wrapper. It then picks a specific
 * exception from the code. mapApiError does the same for an ApiException that already holds a
 * wrapper, and its own list of codes adds payment and gift card codes. Codes are compared in lower
 * case with Locale.ROOT, so "Invalid_Token" and "invalid_token" lead to the same exception.
 */
package api.error

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import retrofit2.HttpException
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.exception.ApiException
import ua.lanlefen.domain.exception.ClientNotFoundException
import ua.lanlefen.domain.exception.EmployeeNotFoundException
import ua.lanlefen.domain.exception.GiftCardExpiredException
import ua.lanlefen.domain.exception.GiftCardNotActiveException
import ua.lanlefen.domain.exception.GiftCardNotFoundException
import ua.lanlefen.domain.exception.GiftCardWriteOffException
import ua.lanlefen.domain.exception.InvalidCredentialsException
import ua.lanlefen.domain.exception.InvalidTokenException
import ua.lanlefen.domain.exception.ItemLimitationException
import ua.lanlefen.domain.exception.LiqpayException
import ua.lanlefen.domain.exception.NotVerifiedByCallException
import ua.lanlefen.domain.exception.OrderIsDoneException
import ua.lanlefen.domain.exception.ProductNotFoundException
import ua.lanlefen.domain.exception.WrongPaymentStatusException
import ua.lanlefen.domain.exception.WrongVerificationCodeException
import java.util.Locale

/**
 * A throwable that is not an HttpException gets no wrapper. It reaches the else branch and is
 * returned unchanged, and the ApiException built below is not returned.
 */
fun Throwable.mapHttpError(mapper: ObjectMapper = jacksonObjectMapper()): Throwable {
    val errorWrapper = when (this) {
        is HttpException -> {
            // OkHttp's string() consumes the error body. A missing response or body gives null
            // here, which also ends in a null wrapper.
            val bodyJson = response()?.errorBody()?.string()
            // An unparsable error body is treated as having no error code
            runCatching {
                mapper.readValue(bodyJson, ErrorWrapper::class.java)
            }.getOrNull()
        }

        else -> null
    }

    val apiException = ApiException(cause = this, errorWrapper = errorWrapper)
    // Example: the body {"error":{"code":"WRONG_OTP","text":"..."}} lowers to "wrong_otp" and
    // yields a WrongVerificationCodeException around the ApiException. An unknown code, or no
    // wrapper at all, returns the receiver itself rather than the ApiException.
    return when (errorWrapper?.error?.code?.lowercase(Locale.ROOT)) {
        "client_not_found" -> ClientNotFoundException(apiException)
        "user_not_found" -> InvalidCredentialsException(apiException)
        "invalid_token" -> InvalidTokenException(apiException)
        "wrong_otp" -> WrongVerificationCodeException(apiException)
        "employee_not_found" -> EmployeeNotFoundException(apiException)
        "auth" -> ApiException(apiException)
        "items_qty_limitation" -> ItemLimitationException(apiException)
        "ivr_was_not_sent", "ivr_was_not_done" -> NotVerifiedByCallException(apiException)
        "order_is_done" -> OrderIsDoneException(apiException)
        "item_not_found" -> ProductNotFoundException(apiException)

        else -> this
    }
}

/**
 * Gives the message resource of an ItemLimitationException and null for anything else.
 */
fun Throwable.toItemLimitationCode(): Int? {
    return when (this) {
        is ItemLimitationException -> R.string.basket_error_items_qty_limitation
        else -> null
    }
}

/**
 * No parsing happens here, so a null errorWrapper falls to the else branch and returns the
 * receiver. "order_is_done" is not listed here and also returns the receiver.
 */
fun ApiException.mapApiError(): Throwable {
    return when (errorWrapper?.error?.code?.lowercase(Locale.ROOT)) {
        "wrong_payment_status" -> WrongPaymentStatusException(this)
        "liqpay_error_received" -> LiqpayException(this)

        "gift_card_not_active" -> GiftCardNotActiveException(this)
        "gift_card_not_found" -> GiftCardNotFoundException(this)
        "gift_card_write_off" -> GiftCardWriteOffException(this)
        "gift_card_expired" -> GiftCardExpiredException(this)

        "client_not_found" -> ClientNotFoundException(this)
        "user_not_found" -> InvalidCredentialsException(this)
        "invalid_token" -> InvalidTokenException(this)
        "wrong_otp" -> WrongVerificationCodeException(this)
        "employee_not_found" -> EmployeeNotFoundException(this)
        "auth" -> ApiException(this)
        "items_qty_limitation" -> ItemLimitationException(this)
        "ivr_was_not_sent", "ivr_was_not_done" -> NotVerifiedByCallException(this)
        "item_not_found" -> ProductNotFoundException(this)

        else -> this
    }
}

/*
 * Values are Int resource ids, not loaded drawables or strings, so callers still resolve them
 * through a Context or a view.
 */
package ui

import ua.lanlefen.digitalassistant.R

/** Icons and texts of the paid-order screen's states. */
object PaidOrderRes {
    val loadingIcon = R.drawable.ic_paid_order_loading
    val errorIcon = R.drawable.ic_paid_order_error
    val defaultIcon = R.drawable.ic_paid_order_default
    val loadingText = R.string.paid_order_loading_text
    val errorText = R.string.paid_order_error_text
    val issuanceText = R.string.paid_order_issuance_text
    val cancelText = R.string.paid_order_cancel_text
}

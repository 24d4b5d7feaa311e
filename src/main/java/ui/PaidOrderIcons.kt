package ui

import ua.lanlefen.digitalassistant.R

/** Indicator icons of the paid-order screen. */
object PaidOrderIcons {
    val placeholder = R.drawable.ic_paid_order_placeholder
    val check = R.drawable.ic_paid_order_check
}

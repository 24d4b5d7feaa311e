/*
 * Parcelable snapshot of credit totals for a basket, pairing an integer duration with five Float
 * amounts.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditProductTotalEntity(
    val duration: Int,
    val basketAmount: Float,
    val creditAmount: Float,
    val insuranceAmount: Float,
    val firstPaymentAmount: Float,
    val increasedAmount: Float
) : Parcelable

/*
 * Binds a seller rating group into a row: its name, a label that depends on the unit, the
 * formatted average value and an animated progress indicator on a 0..1000 scale. Params are
 * matched by id: 3 is the average, while 1 and 2 are the level thresholds. The indicator
 * categories are set only when both thresholds exist. progressOf maps the average onto the scale,
 * and a ValueAnimator moves the indicator from 0 to that value. The group's unit is compared with
 * localized resource strings to choose both the label and the number format.
 */
package ratings

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import logging.ErrorLogger as Logger
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.resources.ViewIds
import util.formatNumber
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.network.SellerRatingGroup
import ua.lanlefen.digitalassistant.domain.model.network.SellerRatingGroupParam
import ua.lanlefen.digitalassistant.presentation.share.widget.ProfileRatingProgressIndicator

class SellerRatingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object

    private val context get() = itemView.context
    /**
     * The units are read from resources once, at construction; a group's unit string must equal
     * one of them exactly, or the label falls back to the default and the value text is empty.
     */
    private var currencyUnit = context.getString(R.string.rating_unit_currency)
    private var percentageUnit = context.getString(R.string.rating_unit_percentage)
    private var pieceUnit = context.getString(R.string.rating_unit_piece)

    fun bind(group: SellerRatingGroup) {
        itemView.findViewById<TextView>(ViewIds.ratingGroupNameTextView).text = group.name
        itemView.findViewById<TextView>(ViewIds.ratingParamLabelTextView).text =
                getParamLabel(group.unit)
        itemView.findViewById<TextView>(ViewIds.ratingParamValueTextView).text =
                group.params.find { it.id == 3 }?.let { formatValue(group.unit, it.value) } ?: ""

        val levelFirst = group.params.find { it.id == 1 }
        val levelSecond = group.params.find { it.id == 2 }

        // Without both thresholds the indicator keeps whatever categories it was last given.
        if (levelFirst != null && levelSecond != null)
            // Level 2 sits at 330 and level 1 at the 1000 end, the same breakpoints progressOf
            // uses.
            itemView.findViewById<ProfileRatingProgressIndicator>(ViewIds.ratingProgressIndicator).setProgressAndCategories(
                    0,
                    1000,
                    ProfileRatingProgressIndicator.Category(
                            330,
                            levelSecond.name,
                            levelSecond.value.toString(),
                            ProfileRatingProgressIndicator.TitleAlignment.CENTER),
                    ProfileRatingProgressIndicator.Category(
                            1000,
                            levelFirst.name,
                            levelFirst.value.toString(),
                            ProfileRatingProgressIndicator.TitleAlignment.END)
            )

        val progress = progressOf(group.params)

        // A new animator is built on every bind; it waits 200 ms and then runs for one second.
        val animator = ValueAnimator.ofInt(0, progress).apply {
            duration = 1000L
            startDelay = 200L
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { updateProgress(itemView, it) }
        }

        animator.start()
    }

    // Maps the average value onto the indicator scale: 0..330 up to level 2, 330..1000 up to level 1
    private fun progressOf(params: List<SellerRatingGroupParam>): Int {
        val averageValue = params.find { it.id == 3 }?.value
        val levelFirstValue = params.find { it.id == 1 }?.value
        val levelSecondValue = params.find { it.id == 2 }?.value

        if (averageValue == null || levelFirstValue == null || levelSecondValue == null)
            return 0

        val level2 = levelSecondValue.toFloat()
        val level1 = levelFirstValue.toFloat()
        val estimate = averageValue.toFloat()

        // Ranges are tested in order, so a boundary value takes the first match. For example, with
        // level2 = 50 and level1 = 100, an estimate of 20 gives 330*20/50 = 132 and 75 gives
        // 25/50*670+330 = 665. A value at or above level1 gives 1000, and a negative estimate is
        // logged and gives 0.
        return when (estimate) {
            in 0f..level2 ->
                (330 * estimate / level2).toInt()
            in level2..level1 ->
                ((estimate - level2) / (level1 - level2) * 670 + 330).toInt()
            in level1..9.223372E18f ->
                1000
            else -> {
                Logger.e("Unknown rating value: $estimate")
                0
            }
        }
    }

    private fun updateProgress(view: View, animator: ValueAnimator) {
        // The cast holds because the animator is created with ofInt.
        view.findViewById<ProfileRatingProgressIndicator>(ViewIds.ratingProgressIndicator)
                .progress = (animator.animatedValue as Int)
    }

    private fun getParamLabel(unit: String): String {
        return when (unit) {
            // Currency and piece share the trade label and level uses percentage, each with the
            // unit passed into the string.
            currencyUnit, pieceUnit -> context.getString(R.string.rating_param_trade, unit)
            percentageUnit -> context.getString(R.string.rating_param_level, unit)
            else -> context.getString(R.string.rating_param_default)
        }
    }

    private fun formatValue(unit: String, value: Float): String {
        return when (unit) {
            // Currency and piece values are formatted with a comma decimal separator, while
            // percentage uses formatNumber's defaults.
            currencyUnit, pieceUnit -> value.formatNumber(decimalSeparator = ',', noDecimalPartPolicy = true)
            percentageUnit -> value.formatNumber()
            else -> ""
        }
    }
}

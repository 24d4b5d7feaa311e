package ua.lanlefen.digitalassistant.domain.model.network

import androidx.annotation.ColorRes
import ua.lanlefen.digitalassistant.R

/**
 * The colour of an item's count: not counted yet, counted as expected, more than expected, or
 * fewer.
 */
@get:ColorRes
val InventoryCategoryItem.backgroundColorResource: Int get() = when {
    factQty == 0 -> R.color.white
    factQty == qty -> R.color.light_green
    factQty > qty -> R.color.light_yellow
    else -> R.color.light_blue
}

/*
 * Extensions that compare an item's counted factQty with its expected qty to flag overage or
 * shortage and to pick a row background color.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import ua.lanlefen.digitalassistant.R

val InventoryCategoryItem.backgroundColorResource: Int
    get() =
        if (factQty == qty) {
            R.color.light_green
        } else {
            // For example, qty 5 and factQty 7 on an item that is not from the origin list gives
            // yellow, while a shortage gives white.
            if (!isFromOriginList && isOverage()) {
                R.color.light_yellow
            } else {
                if (isOverage()) R.color.light_blue else R.color.white
            }
        }

fun InventoryCategoryItem.isOverage(): Boolean =
    factQty > qty

fun InventoryCategoryItem.isShortage(): Boolean =
    factQty < qty

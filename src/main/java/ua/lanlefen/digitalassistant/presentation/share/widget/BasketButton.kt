package ua.lanlefen.digitalassistant.presentation.share.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import ua.lanlefen.digitalassistant.R

/**
 * The add-to-basket button of product and service rows: "+1" once the item is in the basket,
 * disabled while the item can't be added.
 */
class BasketButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    init {
        setPlusOneState(false)
    }

    fun setAccessible(accessible: Boolean) {
        isEnabled = accessible
    }

    fun setPlusOneState(plusOne: Boolean) {
        setText(if (plusOne) R.string.basket_button_plus_one else R.string.basket_button_add)
    }
}

package ua.lanlefen.digitalassistant.presentation.share.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.PhoneNumber

/**
 * The delivery recipient row: name, phone and a note when the recipient lacks data the delivery
 * needs. The whole row is clickable to edit the recipient.
 */
class DeliveryRecipientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val nameView = TextView(context)
    private val phoneView = TextView(context)
    private val notEnoughDataView = TextView(context).apply { setText(R.string.delivery_recipient_not_enough_data) }

    init {
        orientation = VERTICAL
        isClickable = true
        addView(nameView)
        addView(phoneView)
        addView(notEnoughDataView)
    }

    fun setName(name: String?) {
        nameView.text = name
        nameView.isVisible = !name.isNullOrBlank()
    }

    fun setPhoneNumber(phone: PhoneNumber?) {
        phoneView.text = phone?.formattedPhoneNumber()
        phoneView.isVisible = phone != null
    }

    fun setNotEnoughDataIndicator(visible: Boolean) {
        notEnoughDataView.isVisible = visible
    }
}

package ua.lanlefen.commons.widgets.maskedEditText

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import ua.lanlefen.digitalassistant.R

/**
 * An input that lays what is typed over its mask (app:mask): each '#' takes one digit, the other
 * characters are fixed and filled in as the digits reach them. rawText holds the digits alone.
 * Without a mask the text stays as typed.
 */
class MaskedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var mask: String = ""
        set(value) {
            field = value
            text = text
        }

    private var formatting = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText)
        mask = typedArray.getString(R.styleable.MaskedEditText_mask).orEmpty()
        typedArray.recycle()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                if (formatting || mask.isEmpty()) return
                val formatted = format(digitsOf(s))
                if (formatted != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, formatted)
                    formatting = false
                }
            }
        })
    }

    val rawText: String
        get() = if (mask.isEmpty()) text?.toString().orEmpty() else digitsOf(text ?: "")

    /** The digits typed: the mask's own characters where they stand are not counted. */
    private fun digitsOf(text: CharSequence): String = text.filterIndexed { index, char ->
        char.isDigit() && !(index < mask.length && mask[index] != PLACEHOLDER && mask[index] == char)
    }.toString()

    private fun format(digits: String): String {
        val result = StringBuilder()
        var next = 0
        for (maskChar in mask) {
            if (next >= digits.length) break
            if (maskChar == PLACEHOLDER) result.append(digits[next++]) else result.append(maskChar)
        }
        return result.toString()
    }

    private companion object {
        const val PLACEHOLDER = '#'
    }
}

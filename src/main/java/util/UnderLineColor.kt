package util

import android.content.res.ColorStateList
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Tints the field's underline with the given colour resource.
 */
fun EditText.setUnderLineColor(@ColorRes color: Int) {
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}

/*
 * TextView helpers for copying to the clipboard, adding paint flags, setting relative compound
 * drawables and showing money values.
 */
package app.ui.extensions

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

fun TextView.copyTextToClipboard(
    @StringRes labelResId: Int,
    doOnSuccess: (() -> Unit)?
) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

    val clip = android.content.ClipData.newPlainText(context.getString(labelResId), text)

    // Without a clipboard service nothing is copied, and doOnSuccess is not called.
    clipboard?.let {
        it.setPrimaryClip(clip)
        doOnSuccess?.invoke()
    }
}

fun TextView.strikeThrough() {
    // OR keeps the existing flags, so repeated calls are harmless and strike-through can combine
    // with underline.
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.setCompoundDrawablesWithBounds(
    @DrawableRes start: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes end: Int = 0,
    @DrawableRes bottom: Int = 0
) {
    // A value of 0 leaves that side empty, and start/end follow the layout direction.
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}

fun TextView.setFormattedValue(value: Float, @StringRes alternativeResourceId: Int?) {
    // For example, 0f with a resource shows that string, while 0f with null goes through
    // formatShortMoneyRes.
    text = if (value == 0f && alternativeResourceId != null) {
        context.getString(alternativeResourceId)
    } else {
        value.formatShortMoneyRes(resources)
    }
}

/*
 * Formats a styled string resource by turning it into HTML, inserting the arguments, and parsing
 * the result back, so bold and other spans survive the formatting.
 */
package app.ui.extensions

import android.content.res.Resources
import android.text.SpannedString
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

fun Resources.getHtmlString(@StringRes id: Int, vararg formatArgs: Any): CharSequence = getText(id)
    .let { SpannedString.valueOf(it) }
    .let { HtmlCompat.toHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    .let { String.format(it, *formatArgs) }
    .let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }

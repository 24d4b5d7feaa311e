/*
 * ImageView helpers: one loads a URL through the Glide manager from GlideHelper, showing a
 * drawable placeholder while it loads; the other rotates the view, either animated over a duration
 * or set at once.
 */
package app.util2

import android.widget.ImageView
import androidx.annotation.DrawableRes
import di.glide.GlideHelper
import ua.lanlefen.digitalassistant.R

fun ImageView.loadImage(
    url: String?,
    @DrawableRes placeholderRes: Int = R.drawable.ic_place_holder
) {
    GlideHelper.getManager(context).load(url).placeholder(placeholderRes).into(this)
}

fun ImageView.setRotationAnimated(
    degrees: Float,
    animated: Boolean = true,
    durationMillis: Long = 200L
) {
    if (animated) {
        animate().rotation(degrees).setDuration(durationMillis).start()
    } else {
        rotation = degrees
    }
}

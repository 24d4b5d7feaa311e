/*
 * Loads a URL into an ImageView through the app's Glide API with a placeholder, and sets rotation
 * either instantly or as a view animation.
 */
package app.ui.extensions

import android.widget.ImageView
import di.glide.GlideApp
import ua.lanlefen.digitalassistant.R

fun ImageView.loadImage(
    url: String?,
    placeholder: Int = R.drawable.ic_place_holder
) {
    GlideApp.with(context)
        .load(url)
        .placeholder(placeholder)
        .into(this)
}

fun ImageView.setRotationAnimated(
    degrees: Float,
    animated: Boolean = true,
    duration: Long = 200
) {
    // The animated path turns the view to degrees over duration milliseconds; otherwise rotation
    // jumps straight there.
    if (animated) {
        animate()
            .rotation(degrees)
            .setDuration(duration)
            .start()
    } else {
        rotation = degrees
    }
}

/*
 * A custom FrameLayout inflates a title, icon and badge layout into itself and shows those three
 * values through properties whose setters write straight into the child views. The init block sets
 * the properties once from XML attributes. Child views are found by id through a small cache, so
 * repeated setter calls reuse the same view references.
 */
package ua.lanlefen.digitalassistant.presentation.share.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import logging.ErrorLogger

import ua.lanlefen.digitalassistant.R

import resources.Styleables
import resources.ViewIds

class StartButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared before the init block so the map already exists when the setters run during
     * construction.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Title of the button.
     */
    var title: String? = null
        set(value) {
            field = value
            tvTitle.text = value
            invalidate()
        }

    /**
     * Icon of type [Drawable] for button; a null value keeps the current image.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            if (value != null) {
                ivIcon.setImageDrawable(value)
            }
            invalidate()
        }

    /**
     * Badge text of the button; the badge is hidden when there is no text.
     */
    var badgeText: String? = null
        set(value) {
            field = value
            tvBadge.text = value
            // Only null hides the badge; an empty string leaves it visible.
            tvBadge.visibility = when (value) {
                null -> View.GONE
                else -> View.VISIBLE
            }
            invalidate()
        }

    init {
        // Inflation must come first, because the setters called below look up the child views it
        // creates.
        LayoutInflater.from(context).inflate(R.layout.widget_start_button, this, true)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, Styleables.StartButton, defStyleAttr, defStyleRes)

            try {
                // The indices are positions in the Styleables.StartButton array, so they must
                // follow that array's order.
                title = typedArray.getString(2)
                icon = typedArray.getDrawable(0)
                badgeText = typedArray.getString(1)
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            } finally {
                typedArray.recycle()
            }
        }
    }

    private val tvTitle: TextView
        get() = findCachedView(ViewIds.widgetStartButtonTitleTextView) as TextView

    private val ivIcon: ImageView
        get() = findCachedView(ViewIds.widgetStartButtonIconImageView) as ImageView

    private val tvBadge: TextView
        get() = findCachedView(ViewIds.widgetStartButtonBadgeImageView) as TextView

    private fun findCachedView(id: Int): View? {
        // Only found views are cached, so a missing id is searched for again on every access.
        return viewCache[id] ?: findViewById<View?>(id)?.also { viewCache[id] = it }
    }

}

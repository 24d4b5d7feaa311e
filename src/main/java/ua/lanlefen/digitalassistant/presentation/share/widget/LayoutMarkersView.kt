/*
 * Inflates a layout of marker labels into itself and exposes one property per label. Each text
 * property writes its value into its TextView and hides the label with GONE when the value is
 * null. The colour property only changes the brand zone label's background.
 */
package ua.lanlefen.digitalassistant.presentation.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.extensions.setBackgroundColorRes
import resources.ViewIds
import ua.lanlefen.digitalassistant.R

class LayoutMarkersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_layout_markers, this, true)
    }

    /**
     * The initial nulls do not run the setter, so each label keeps the visibility from its layout
     * until it is first assigned.
     */
    var brandZone: String? = null
        set(value) {
            field = value

            findViewById<TextView>(ViewIds.widgetLayoutMarkersBrandZoneTextView).apply {
                text = value
                visibility = if (value != null) View.VISIBLE else View.GONE
            }
        }

    var brandZoneColorRes: Int? = null
        set(value) {
            field = value

            // A null colour resource leaves the previous background unchanged rather than clearing
            // it.
            value?.apply {
                findViewById<TextView>(ViewIds.widgetLayoutMarkersBrandZoneTextView)
                    .setBackgroundColorRes(this)
            }
        }

    var creditMarker: String? = null
        set(value) {
            field = value

            findViewById<TextView>(ViewIds.widgetLayoutMarkersCreditTextView).apply {
                text = value
                visibility = if (value != null) View.VISIBLE else View.GONE
            }
        }

    var rma: String? = null
        set(value) {
            field = value

            findViewById<TextView>(ViewIds.widgetLayoutMarkersRMATextView).apply {
                text = value
                visibility = if (value != null) View.VISIBLE else View.GONE
            }
        }
}

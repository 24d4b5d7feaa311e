/*
 * Rotates the basket arrow when an expansion layout opens or closes, then notifies the holder's
 * expandCallback if one is set.
 */
package norlelin

import android.view.View
import android.widget.ImageButton
import app.resources.ViewIds
import app.ui.extensions.setRotationAnimated
import ua.lanlefen.digitalassistant.presentation.share.widget.ExpansionLayout

class ArrowExpansionListener(
    private val rootView: View,
    private val holder: NorleLinHolder
) {
    fun onExpansionChanged(expansionLayout: ExpansionLayout, isExpanded: Boolean) {
        // Expanded points the arrow at 0 degrees, and collapsed turns it to 180.
        val angle = if (isExpanded) {
            0f
        } else {
            180f
        }
        rootView.findViewById<ImageButton>(ViewIds.norleLinBasketArrowImageButton).setRotationAnimated(angle, duration = 250)
        holder.expandCallback?.invoke()
    }
}

/*
 * Turns the arrow image inside the held view whenever an expansion layout opens or closes,
 * animating it over 250 ms, then fires the controller's optional onExpanded callback; invoke only
 * forwards, so the object can be passed as a two-argument function.
 */
package basket.presentation

import android.view.View
import android.widget.ImageButton
import app.ui.extensions.setRotationAnimated
import resources.ViewIds
import ua.lanlefen.digitalassistant.presentation.share.widget.ExpansionLayout

class ArrowRotationListener(
    private val view: View,
    private val expansion: ExpansionController
) : Function2<ExpansionLayout, Boolean, Unit> {

    override fun invoke(
        parentLayout: ExpansionLayout,
        isExpanded: Boolean
    ) {
        onExpansionChanged(parentLayout, isExpanded)
    }

    fun onExpansionChanged(
        parentLayout: ExpansionLayout,
        isExpanded: Boolean
    ) {
        // Expanded leaves the arrow at 0 degrees; collapsed turns it 180 degrees.
        val rotation = if (isExpanded) 0f else 180f
        val arrow = view.findViewById<ImageButton>(ViewIds.ARROW)
        arrow.setRotationAnimated(rotation, duration = 250)

        expansion.onExpanded?.invoke()
    }
}

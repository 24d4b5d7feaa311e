/*
 * Fills an existing view group with a number, a subtitle and a show-check button, and wires two
 * separate click paths.
 */
package widget.numbercheck

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import resources.ViewIds

class NumberCheckView(private val root: ViewGroup) {

    /* Variables */

    private var checkCallback: (() -> Unit)? = null

    /* Initialization */

    fun bind(number: String, subtitle: CharSequence, callback: (() -> Unit)?) {
        root.findViewById<AppCompatTextView>(ViewIds.numberText).text = number
        root.findViewById<AppCompatTextView>(ViewIds.subtitleText).text = subtitle

        val check: View = root.findViewById<AppCompatButton>(ViewIds.showCheckButton)
        // A null callback hides the button with GONE; a non-null one makes it visible.
        check.visibility = callback?.let { View.VISIBLE } ?: View.GONE

        root.findViewById<AppCompatButton>(ViewIds.showCheckButton).setOnClickListener {
            callback?.invoke()
        }
    }

    fun configure( init: NumberCheckView.() -> Unit ): NumberCheckView {
        init(this)

        // Set after init runs; the listener reads checkCallback at click time, so setCheckCallback
        // takes effect whether it is called before or after configure.
        root.setOnClickListener(::onCheckClicked)

        return this
    }

    fun setCheckCallback(callback: (() -> Unit)?){
        checkCallback = callback
    }

    /* Interactions */

    private fun onCheckClicked(view: View) {
        checkCallback?.invoke()
    }

}

/*
 * Fills one row view with a number, a subtitle and an optional check button, and wires the row's
 * own click. configure applies setup to the holder and then attaches a root click handler that
 * calls whatever listener is stored at click time.
 */
package ui.cell

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.resources.ViewIds

class ActionRowHolder(private val root: ViewGroup) {

  fun bind(
    number: String,
    subtitle: CharSequence,
    onCheck: (() -> Unit)?
  ) {
    root.findViewById<AppCompatTextView>(ViewIds.numberText).text = number
    root.findViewById<AppCompatTextView>(ViewIds.subtitleText).text = subtitle
    // The onCheck passed to the latest bind is what the button runs, because each bind replaces
    // the listener.
    root.findViewById<AppCompatButton>(ViewIds.showCheckButton).apply {
      // The check button is only shown when there is something to run on click
      visibility = if (onCheck != null) View.VISIBLE else View.GONE
      setOnClickListener { onCheck?.invoke() }
    }
  }

  private var clickListener: (() -> Unit)? = null

  /**
   * The block runs before the root listener is attached. Because the listener reads clickListener
   * only when clicked, a setClickListener call made later still takes effect, and null makes
   * clicks do nothing.
   */
  fun configure(block: ActionRowHolder.() -> Unit): ActionRowHolder {
    block(this)
    root.setOnClickListener {
      clickListener?.invoke()
    }
    return this
  }

  fun setClickListener(block: (() -> Unit)?) {
    clickListener = block
  }
}

/*
 * Header row holder that forwards clicks to clickAction and swaps its title's end arrow as the
 * list of expanded ids changes. onAttached subscribes to a subject of ids and onDetached disposes
 * that subscription, so calls must alternate, starting with onAttached. Calling onDetached first
 * throws, because the lateinit disposable is still unset.
 */
package app.compare.holders

import io.reactivex.subjects.Subject
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import io.reactivex.disposables.Disposable
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R

class ExpandableViewHolder(
        rootView: View)
    : RecyclerView.ViewHolder(rootView) {

    private var expanded = true
    var id: String? = null
    private lateinit var disposable: Disposable
    var clickAction: (() -> Unit)? = null

    init {
        itemView.setOnClickListener(this::onHeaderClicked)
    }

    private fun onHeaderClicked(v: View?) {
        clickAction?.invoke()
    }

    private fun updateArrow(arrowDown: Boolean) {
        val textView = itemView.findViewById<TextView>(ViewIds.headerTitle)
        val arrow = if (arrowDown) R.drawable.ic_arrow_expand else R.drawable.ic_arrow_collapse
        val icon = ContextCompat.getDrawable(textView.context, arrow)
        // Keeps the left, top and bottom drawables and replaces only the end slot, which is index
        // 2.
        val left = textView.compoundDrawables.getOrNull(0)
        val top = textView.compoundDrawables.getOrNull(1)
        val bottom = textView.compoundDrawables.getOrNull(3)
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, icon, bottom)
    }

    fun onAttached(subject: Subject<List<String>>) {
        disposable = subject
                .doOnNext { list ->
                    val arrowDown = !list.contains(id)
                    updateArrow(arrowDown)
                }
                .subscribe()
    }

    fun onDetached() {
        disposable.dispose()
    }

    fun setTitle(title: CharSequence?) {
        itemView.findViewById<TextView>(ViewIds.headerTitle).text = title
    }
}

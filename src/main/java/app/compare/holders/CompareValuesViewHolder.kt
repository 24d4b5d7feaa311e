/*
 * Binds one comparison-parameter row as a horizontal, start-snapping RecyclerView of values whose
 * scroll is tied to a shared SyncScrollHelper. Rows share one recycled view pool. setValues
 * replaces the adapter's values and then triggers the helper, and onMove forwards drag moves to
 * the adapter.
 */
package app.compare.holders

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.EdgeSpacingDecoration
import decoration.ItemSpacingDecoration
import app.gesture.OnItemMoveListener as ItemMoveListener
import app.gesture.SyncScrollHelper as ScrollHelper
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import ua.lanlefen.digitalassistant.R
import app.util2.dpToPx

/**
 * ViewHolder used to represent values of Compare Parameter.
 */
class CompareValuesViewHolder(
    rootView: View,
    viewPool: RecyclerView.RecycledViewPool,
    syncScrollHelper: ScrollHelper,
) : RecyclerView.ViewHolder(rootView), ItemMoveListener {

    /**
     * Lazy, but the init block reads it while wiring the RecyclerView, so it is created during
     * construction.
     */
    private val adapter: CompareValueAdapter by lazy {
        CompareValueAdapter()
    }

    private val syncScrollAction: () -> Unit

    init {
        itemView.findViewById<RecyclerView>(R.id.itemCompareValueRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setRecycledViewPool(viewPool)
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(EdgeSpacingDecoration(16.dpToPx(), 16.dpToPx()))
            addItemDecoration(ItemSpacingDecoration(12.dpToPx()))
            adapter = this@CompareValuesViewHolder.adapter
            // Snapping to the start edge makes the row settle on a whole value after a fling.
            GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
            syncScrollHelper.attach(this)
            // Nested scrolling is off, so this row's scrolling is not passed on to an enclosing
            // scrolling parent.
            isNestedScrollingEnabled = false
        }
        // Lambda to sync the scroll position of this row's RecyclerView after its values change.
        syncScrollAction = {
            syncScrollHelper.triggerFirstView()
        }
    }

    fun setValues(values: List<String>) {
        adapter.setValues(values)
        // Order matters here: the helper is triggered only after the adapter holds the new values.
        syncScrollAction.invoke()
    }

    override fun onMove(fromPosition: Int, toPosition: Int) = adapter.onMove(fromPosition, toPosition)

}

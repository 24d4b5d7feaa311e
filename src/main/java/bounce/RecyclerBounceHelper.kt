package bounce

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Overscroll of a RecyclerView at its ends: shown while attached, none after detach. */
class RecyclerBounceHelper(private val recyclerView: RecyclerView) {

    fun attach() {
        recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
    }

    fun detach() {
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }
}

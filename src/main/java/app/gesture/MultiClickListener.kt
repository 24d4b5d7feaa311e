/*
 * Calls the block after needClicks clicks that each come within delayBetweenClicks of the previous
 * one; a slower click starts a new run.
 */
package app.gesture

import android.view.View

class MultiClickListener(
        private val needClicks: Int,
        private val delayBetweenClicks: Long,
        private val block: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0L
    private val clickTimes = mutableListOf<Long>()

    override fun onClick(view: View?) {
        val clickTime = System.currentTimeMillis()
        if (clickTimes.isEmpty()) {
            clickTimes.add(0L)
        } else {
            val interval = clickTime - lastClickTime
            // For example, with needClicks 3 and a 500 ms delay, clicks at 0, 300 and 600 ms store
            // [0, 300, 300] and fire. A click 500 ms or more after the last one restarts the list
            // at [0].
            if (interval < delayBetweenClicks) {
                clickTimes.add(interval)
            } else {
                clickTimes.clear()
                clickTimes.add(0L)
            }
        }

        // Clearing the list here means the next click begins a new run.
        if (clickTimes.size == needClicks) {
            clickTimes.clear()
            view?.let {
                block.invoke(it)
            }
        }

        lastClickTime = clickTime
    }
}

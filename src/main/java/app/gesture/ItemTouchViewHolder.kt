/*
 * Callbacks a view holder receives when a drag picks it up and when it is released.
 */
package app.gesture

interface ItemTouchViewHolder {
    fun onItemSelected()

    fun onItemCleared()
}

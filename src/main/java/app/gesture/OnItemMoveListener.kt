package app.gesture

interface OnItemMoveListener {
    fun onMove(fromPosition: Int, toPosition: Int): Boolean
}

/*
 * Adapts DragLayout.OnDragListener to optional Kotlin lambdas. Each drag callback forwards its
 * arguments to the matching lambda, or does nothing while that lambda is null. Only the fling
 * lambda has a setter, so the other five callbacks stay no-ops.
 */
package app.ui.extensions

import ua.lanlefen.commons.widgets.DragLayout

class DragListener : DragLayout.OnDragListener {

	private var dragMovedListener: ((DragLayout, Int, Int) -> Unit)? = null
	private var dragStartListener: ((DragLayout) -> Unit)? = null
	private var dragReleaseListener: ((DragLayout) -> Unit)? = null
	private var dragFlingListener: ((DragLayout, Float, Float) -> Unit)? = null
	private var dragCancelListener: ((DragLayout) -> Unit)? = null
	private var dragEndListener: ((DragLayout) -> Unit)? = null

	override fun onDragEnd(layout: DragLayout) {
		dragEndListener?.invoke(layout)
	}

	override fun onDragCancel(layout: DragLayout) {
		dragCancelListener?.invoke(layout)
	}

	override fun onDragFling(layout: DragLayout, velocityX: Float, velocityY: Float) {
		dragFlingListener?.invoke(layout, velocityX, velocityY)
	}

	override fun onDragRelease(layout: DragLayout) {
		dragReleaseListener?.invoke(layout)
	}

	override fun onDragStart(layout: DragLayout) {
		dragStartListener?.invoke(layout)
	}

	override fun onDragMoved(layout: DragLayout, newLeft: Int, newTop: Int) {
		dragMovedListener?.invoke(layout, newLeft, newTop)
	}

	/**
	 * Passing null clears the fling handler.
	 */
	public fun setOnDragFling(listener: ((DragLayout, Float, Float) -> Unit)?) {
		dragFlingListener = listener
	}
}

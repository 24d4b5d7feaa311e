/*
 * View extensions for colors, visibility, touch and click handling, margins and click throttling.
 * setOnClickActionWithDisposable puts its subscription into the caller's CompositeDisposable, so
 * clearing that container stops the action while the click listener stays attached.
 */
package app.ui.extensions

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.gesture.MultiClickListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

fun View.setBackgroundColorRes(@ColorRes color: Int) {
    setBackgroundColor(ContextCompat.getColor(context, color))
}

fun View.consumeTouchEvents() {
    // Returning true marks every touch as handled, so the view's own onTouchEvent and its click
    // handling never run.
    setOnTouchListener { _, _ -> true }
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.simulateClick() {
    // Runs the click listener, then sets and clears the pressed state right away to refresh the
    // pressed drawable.
    performClick()
    isPressed = true
    isPressed = false
}

fun View.setBackgroundTintColorRes(@ColorRes color: Int) {
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}

/**
 * Defaults read the current margins, so setMargins(top = 4) changes only the top. setMargins(all =
 * 8) sets 8 on each side. Throws ClassCastException when the layoutParams are not
 * MarginLayoutParams.
 */
fun View.setMargins(
        left: Int = (layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
        top: Int = (layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
        right: Int = (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
        bottom: Int = (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0,
        all: Int? = null
) {
    val params = layoutParams as? MarginLayoutParams
            ?: throw ClassCastException("${layoutParams.javaClass} can not be cast to ${MarginLayoutParams::class.java}")
    all?.let {
        params.setMargins(it, it, it, it)
    } ?: params.setMargins(left, top, right, bottom)
    // Reassigning layoutParams requests a layout so the new margins take effect.
    layoutParams = params
}

fun View.setOnThrottledClickListener(
        throttlingClicksCount: Int,
        throttlingBufferTimeout: Long = 400L,
        block: (View) -> Unit
) {
    setOnClickListener(MultiClickListener(throttlingClicksCount, throttlingBufferTimeout, block))
}

fun View.setOnClickActionWithDisposable(
    timeMs: Long = 500L,
    disposable: CompositeDisposable,
    action: () -> Unit
) {
    val clicks = PublishSubject.create<Unit>()

    // For example, with the 500 ms default, taps at 0, 200 and 600 ms run the action at 0 and 600
    // only.
    disposable += clicks.throttleFirst(timeMs, TimeUnit.MILLISECONDS)
        .subscribe { action.invoke() }


    setOnClickListener { clicks.onNext(Unit) }
}

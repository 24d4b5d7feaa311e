package bounce

import androidx.recyclerview.widget.RecyclerView

/** Turns the bounce of a list on and off (the basket while its app bar is expanded or not). */
class BounceDecorator(private val helper: RecyclerBounceHelper) {

    fun enableBounce() = helper.attach()

    fun disableBounce() = helper.detach()

    companion object {
        /** Gives a list the bounce for good (search lists, department list). */
        fun attach(recyclerView: RecyclerView) = RecyclerBounceHelper(recyclerView).attach()
    }
}

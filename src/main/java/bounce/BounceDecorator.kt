package bounce

/** Turns the bounce of a list on and off (the basket while its app bar is expanded or not). */
class BounceDecorator(private val helper: RecyclerBounceHelper) {

    fun enableBounce() = helper.attach()

    fun disableBounce() = helper.detach()
}

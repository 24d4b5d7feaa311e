/*
 * A Shutdownable that always reports itself as active and whose shutdown does nothing.
 */
package app.lifecycle

private object DefaultShutdownHandler : Shutdownable {
    override fun isActive() = true

    override fun shutdown() {}
}

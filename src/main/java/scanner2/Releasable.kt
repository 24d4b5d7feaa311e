/*
 * Gives both scanner classes one method through which callers free their camera and detection
 * resources.
 */
package scanner2

interface Releasable {
    fun release()
}

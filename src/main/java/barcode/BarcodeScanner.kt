/*
 * Contract shared by scanners: start with a torch state, toggle torch, release.
 */
package barcode

interface BarcodeScanner {
    fun start(isFlash: Boolean)

    fun setTorch(isFlash: Boolean)

    fun release()
}

package app.cynevex

import androidx.fragment.app.Fragment

/**
 * The product protection entry of the main screen. Its host answers the navigator by starting the
 * scanner for the protected item's barcode (CyneVexActivity shows the result).
 */
class CyneVexFragment : Fragment() {

    interface Navigator {
        fun openScannerForProtection()
    }
}

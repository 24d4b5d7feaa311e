package app.productsheet

import androidx.fragment.app.Fragment

/**
 * The product sheet screen that MainActivity tells apart by type (white status bar) and whose
 * Navigator it implements; its host calls nothing on it.
 */
class ProductSheetFragment : Fragment() {

    interface Navigator
}

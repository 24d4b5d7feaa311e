package app.gallery

import androidx.fragment.app.Fragment

/**
 * The photos of a product. Its host answers the navigator by opening the full-screen gallery at
 * the given photo.
 */
class ProductGalleryFragment : Fragment() {

    interface Navigator {
        fun openGallery(photoUrls: List<String>, startPosition: Int)
    }
}

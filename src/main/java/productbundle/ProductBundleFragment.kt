package productbundle
// LOCAL PLACEHOLDER (P08 writes it) - do not commit
class ProductBundleFragment : androidx.fragment.app.Fragment() {
    companion object { fun newInstance(productId: String, showBundle: Boolean) = ProductBundleFragment() }
}

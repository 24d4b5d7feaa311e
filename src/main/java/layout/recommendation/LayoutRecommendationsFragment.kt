/*
 * Shows the products recommended for one RenroTixType in a list and lets the user add each one to
 * price tags. The type arrives in the arguments from newInstance and is kept across recreation
 * through the saved state. onCreate restores the type and obtains the view model, so both must be
 * set before onViewCreated uses them. onViewCreated combines the parent's product LiveData with
 * the view model's added-product ids, and RecommendationsObserver rebuilds the adapter items
 * through createProductItem on each emission. Item clicks go back to the parent, while
 * add-to-price-tag clicks go to the view model, whose result message is shown as a toast.
 */
package layout.recommendation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.AndroidSupportInjection
import app.renrotix.LayoutRecommendations
import app.gesture.zip2
import app.resources.ViewIds
import app.util2.PriceFormatter
import app.util2.ToastHelper
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.RenroTixType
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.bonusWithGiftAndDiscount

/**
 * Shows the recommended products of one RenroTixType. The parent fragment must
 * implement LayoutRecommendations, which supplies the products and handles item clicks.
 */
class LayoutRecommendationsFragment : Fragment(R.layout.fragment_layout_recommendation_type) {
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: LayoutRecommendationsViewModel
    private lateinit var type: RenroTixType

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelProvider is set before onCreate
        // builds the view model from it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout type comes from the saved state, or from the arguments on first creation
        val bundle = savedInstanceState ?: arguments
        // If there is no saved state and no arguments, or the bundle lacks the key, this throws
        // IllegalArgumentException, so a fragment created without newInstance fails at creation.
        require(bundle?.containsKey(BUNDLE_LAYOUT_TYPE) ?: false) { "Value with key $BUNDLE_LAYOUT_TYPE not found." }
        requireNotNull(bundle)
        check(bundle.containsKey(BUNDLE_LAYOUT_TYPE)) { "Value with key $BUNDLE_LAYOUT_TYPE not found." }
        // A value that is not a RenroTixType fails here rather than later.
        type = requireNotNull(bundle.get(BUNDLE_LAYOUT_TYPE) as? RenroTixType)
        // The view model is scoped to this fragment, so it and its price-tag subscription survive
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelProvider).get(LayoutRecommendationsViewModel::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writing the type back lets onCreate find it in savedInstanceState when the fragment is
        // recreated.
        outState.putSerializable(BUNDLE_LAYOUT_TYPE, type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = RecommendationAdapter()
        view
            .findViewById<RecyclerView>(ViewIds.layoutRecommendationsRecyclerView)
            .adapter = adapter
        val emptyView = view.findViewById<TextView>(ViewIds.renroTixEmptyTextView)
        emptyView.text = getEmptyMessage(type)
        // The parent is checked each time the view is created; a parent that does not implement
        // LayoutRecommendations makes this throw ClassCastException.
        val producer = parentFragment as? LayoutRecommendations
            ?: throw ClassCastException("Parent fragment does not implement LayoutRecommendationsProducer")
        // The combined LiveData yields a pair of the recommended products and the ids already
        // added to price tags, which is the shape RecommendationsObserver expects.
        val data = zip2(producer.getRecommendedProducts(type), viewModel.getProductIds())
        // Observing with viewLifecycleOwner detaches the observer, which holds this view, when the
        // view is destroyed.
        data.observe(viewLifecycleOwner, RecommendationsObserver(adapter, view, this, producer))
        viewModel.getAddedMessage().observe(viewLifecycleOwner) {
            ToastHelper.show(this, it)
        }
    }

    /**
     * The when expression must cover every RenroTixType value to compile, so a new type needs its
     * own empty message here.
     */
    private fun getEmptyMessage(type: RenroTixType): String {
        return requireContext().getString(
            when (type) {
                RenroTixType.REMOVE -> R.string.layout_recommendations_remove_empty_message
                RenroTixType.PUT -> R.string.layout_recommendations_put_empty_message
                RenroTixType.LEAVE -> R.string.layout_recommendations_leave_empty_message
            }
        )
    }

    private fun createProductItem(
        product: RenroTixProduct,
        isAdded: Boolean,
        type: LayoutType,
        onClick: () -> Unit
    ): RecommendationAdapter.ViewState {
        // The regular price is formatted only when it differs from the discount price: price 100
        // with discountPrice 80 shows both, while 80 and 80 leaves price null and shows only the
        // discount price. Items with zero shop stock are marked unavailable, and products already
        // added get a disabled add button.
        return RecommendationAdapter.ViewState(
            id = product.id,
            name = product.name,
            count = requireContext().getString(
                R.string.label_quantity_short_format,
                product.availability.shop
            ),
            isAvailable = product.availability.shop > 0,
            price = product.price.price.let { price ->
                PriceFormatter
                    .format(price, requireContext())
                    .takeIf { product.price.price != product.price.discountPrice }
            },
            discountPrice = PriceFormatter.format(product.price.discountPrice, requireContext()),
            bonuses = product.bonusWithGiftAndDiscount(requireContext()),
            brandZone = product.brandZones?.firstOrNull()?.name,
            brandZoneColorRes = if (type is LayoutType.PromoPlace) {
                R.color.light_blue
            } else {
                R.color.yellow
            },
            rma = product.markers.rma?.name,
            creditMarker = product.markers.creditMarkId?.let { "P" + it.toInt() },
            imageUrl = product.imageUrl,
            addToPriceTagsEnabled = !isAdded,
            addToPriceTagClickHandler = { viewModel.addPriceTag(product) },
            clickHandler = onClick
        )
    }

    /**
     * Holds the fragment and its view only for the observation tied to the view lifecycle in
     * onViewCreated.
     */
    private class RecommendationsObserver(
        private val adapter: RecommendationAdapter,
        private val view: View,
        private val fragment: LayoutRecommendationsFragment,
        private val producer: LayoutRecommendations
    ) : Observer<Pair<List<RenroTixProduct>, List<String>>> {

        override fun onChanged(pair: Pair<List<RenroTixProduct>, List<String>>) {
            val (itemsList, addedProductIds) = pair
            // The layout type is read from the producer on each emission, and each item's click
            // passes that product's id to producer.selectLayout.
            adapter.setItems(itemsList.map {
                fragment.createProductItem(
                    it,
                    isAdded = it.id in addedProductIds,
                    producer.getLayoutType()
                ) { producer.selectLayout(it.id) }
            })
            val emptyView = view.findViewById<TextView>(ViewIds.renroTixEmptyTextView)
            // The empty message, chosen by type in onViewCreated, shows only when the product list
            // is empty; an empty list of added ids alone does not show it.
            emptyView.isVisible = itemsList.isEmpty()
        }

    }

    companion object {
        private const val BUNDLE_LAYOUT_TYPE = ".bundle.layout_type"

        /**
         * Putting the type into the arguments is what onCreate requires on first creation.
         */
        fun newInstance(type: RenroTixType): LayoutRecommendationsFragment {
            return LayoutRecommendationsFragment().apply {
                arguments = Bundle()
                    .apply { putSerializable(BUNDLE_LAYOUT_TYPE, type) }
            }
        }
    }
}

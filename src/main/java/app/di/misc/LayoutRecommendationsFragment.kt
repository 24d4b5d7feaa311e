/*
 * Shows one category of layout recommendations as a list. The category comes from the fragment
 * arguments or saved state, the products come from the parent fragment, and the IDs of products
 * that already have price tags come from the view model. onViewCreated combines the two sources,
 * turns every product into a list item and shows the empty message only when there are no
 * products. Item clicks go back to the parent, while the add action asks the view model to add a
 * price tag, whose message is then shown as a toast. The parent fragment must implement
 * LayoutRecommendationsProducer.
 */
package app.di.misc

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import dagger.android.support.AndroidSupportInjection

import extensions.formatShortMoney
import extensions.showToastRes

import javax.inject.Inject

import layout.LayoutRecommendationsProducer

import livedata.zip2

import resources.ViewIds

import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.RenroTixType
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.bonusWithGiftAndDiscount

class LayoutRecommendationsFragment : Fragment(R.layout.fragment_layout_recommendation_type) {

    /**
     * Dagger fills this in onAttach, and onCreate uses it to build the view model.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: LayoutRecommendationsViewModel

    private lateinit var type: RenroTixType

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory is set before onCreate reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the arguments.
        val bundle = savedInstanceState ?: arguments
        // One of the two bundles must hold the category, so a fragment with neither such arguments
        // nor saved state fails here with IllegalArgumentException.
        require(bundle?.containsKey(LAYOUT_TYPE_ARGUMENT) == true) {
            "Value with key $LAYOUT_TYPE_ARGUMENT not found."
        }
        requireNotNull(bundle)
        check(bundle.containsKey(LAYOUT_TYPE_ARGUMENT)) {
            "Value with key $LAYOUT_TYPE_ARGUMENT not found."
        }
        // A stored value that is not a RenroTixType makes the cast yield null, and requireNotNull
        // then throws.
        type = requireNotNull(bundle.get(LAYOUT_TYPE_ARGUMENT) as? RenroTixType)
        viewModel = ViewModelProvider(this, viewModelProvider).get(LayoutRecommendationsViewModel::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The literal equals LAYOUT_TYPE_ARGUMENT, so a recreated fragment reads the category back
        // from saved state in onCreate.
        outState.putSerializable(".bundle.layout_type", type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TalriNorScreen()
        view.findViewById<RecyclerView>(ViewIds.renroTixRecyclerView).adapter = adapter
        view.findViewById<TextView>(ViewIds.renroTixEmptyTextView).apply {
            text = getEmptyMessage(type)
        }
        // Fails at once with ClassCastException when there is no parent fragment or it does not
        // implement the producer interface.
        val producer = parentFragment as? LayoutRecommendationsProducer
                ?: throw ClassCastException("Parent fragment does not implement LayoutRecommendationsProducer")
        // Each emission carries the products and the tagged product IDs together, and the whole
        // item list is rebuilt on every emission.
        zip2(producer.productsFor(type), viewModel.getPriceTags()).observe(viewLifecycleOwner, Observer { (products, priceTags) ->
            val items = mutableListOf<TalriNorScreen.Item>()
            // A product counts as tagged when its id is in the ID list, and tagged items get no
            // print action.
            products.forEach { product ->
                val item = createItemFor(
                        product = product,
                        tagged = priceTags.contains(product.id),
                        type = producer.layoutType()
                ) { producer.onProductClick(product.id) }
                items.add(item)
            }
            adapter.setItems(items)
            // For example, zero products make the empty message VISIBLE, and one or more products
            // make it GONE.
            view.findViewById<TextView>(ViewIds.renroTixEmptyTextView).visibility =
                    if (products.isEmpty()) View.VISIBLE else View.GONE
        })
        // The observer is bound to the view lifecycle, so toasts are shown only while the view
        // exists.
        viewModel.getAddedMessage().observe(viewLifecycleOwner, Observer {
            showToastRes(it)
        })
    }

    /**
     * Each of the three categories maps to its own string, and the when has no else branch.
     */
    private fun getEmptyMessage(type: RenroTixType): String = requireContext().getString(
            when (type) {
                RenroTixType.REMOVE -> R.string.layout_recommendations_remove_empty_message
                RenroTixType.PUT -> R.string.layout_recommendations_put_empty_message
                RenroTixType.LEAVE -> R.string.layout_recommendations_leave_empty_message
            }
    )

    /**
     * Builds one list item. priceBeforeDiscount is set only when price differs from discountPrice:
     * 100 and 80 show both amounts, while 80 and 80 leave it null. A shop stock of 0 marks the
     * item unavailable, and only the first brand zone name is used. A PromoPlace layout colours
     * the brand zone light blue, and any other layout yellow. A creditMarkId of 3 gives the label
     * "P3".
     */
    private fun createItemFor(
            product: RenroTixProduct,
            tagged: Boolean,
            type: LayoutType,
            onClick: () -> Unit
    ) = TalriNorScreen.Item(
            id = product.id,
            name = product.name,
            quantity = requireContext().getString(
                    R.string.label_quantity_short_format,
                    product.availability.shop
            ),
            isAvailable = product.availability.shop > 0,
            priceBeforeDiscount = formatShortMoney(product.price.price, requireContext())
                    .takeIf { product.price.price != product.price.discountPrice },
            price = formatShortMoney(product.price.discountPrice, requireContext()),
            credit = bonusWithGiftAndDiscount(product, requireContext()),
            brand = product.brandZones?.firstOrNull()?.name,
            brandZoneColor = when (type) {
                is LayoutType.PromoPlace -> R.color.light_blue
                else -> R.color.yellow
            },
            rma = product.markers.rma?.name,
            creditAction = product.markers.creditMarkId?.let { "P${it.toInt()}" },
            imageUrl = product.imageUrl,
            addAction = { viewModel.addPrice(product) },
            showPrint = !tagged,
            onClick = onClick
    )

    companion object {

        private const val LAYOUT_TYPE_ARGUMENT = ".bundle.layout_type"

        // Stores the category under the key that onCreate reads.
        fun newInstance(type: RenroTixType) = LayoutRecommendationsFragment().apply {
            val argument = Bundle()
            argument.putSerializable(LAYOUT_TYPE_ARGUMENT, type)
            arguments = argument
        }
    }
}

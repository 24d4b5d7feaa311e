/*
 * Binds a product-search screen found under one root view. Text typed into the search field is
 * exposed as an observable stream, and each ViewState passed to render is copied onto the views.
 * The stream also shows or hides the clear button as a side effect, so that button only updates
 * while the stream has a subscriber. render looks up every view by id on each call and reassigns
 * the click listeners, so the most recently rendered state owns the handlers.
 */
package app.search.product

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import app.resources.ViewIds
import app.util2.showKeyboard
import di.glide.GlideHelper
import com.bumptech.glide.request.target.ViewTarget
import io.reactivex.Observable
import com.jakewharton.rxbinding3.widget.textChanges
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.BasketButton

class SearchProductView(
    private val root: View
) {

    /**
     * RxBinding's textChanges emits the current text on subscribe and then on every edit. Each
     * emission shows the clear button only for non-blank text; the side effect runs once per
     * subscriber.
     */
    val searchChanges: Observable<CharSequence> = root.findViewById<AppCompatEditText>(ViewIds.searchProductEditText)
        .textChanges()
        .doOnNext { searchText ->
            root.findViewById<ImageButton>(ViewIds.clearSearchInputButton)
                .visibility = if (searchText.isNullOrBlank()) GONE else VISIBLE
        }

    /**
     * Runs once at construction. The strike-through flag is ORed in so the view's other paint
     * flags stay set, and it persists across every later price text set by render.
     */
    init {
        root.findViewById<AppCompatEditText>(ViewIds.searchProductEditText).showKeyboard(InputMethodManager.SHOW_FORCED)
        root.findViewById<ImageButton>(ViewIds.clearSearchInputButton).setOnClickListener(::clearSearchText)
        root.findViewById<TextView>(ViewIds.searchProductPriceTextView).paintFlags =
            root.findViewById<TextView>(ViewIds.searchProductPriceTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Setting null empties the field, which makes searchChanges emit blank text and hide this
     * button.
     */
    private fun clearSearchText(view: View) {
        root.findViewById<AppCompatEditText>(ViewIds.searchProductEditText).setText(null)
    }

    private fun onBackClick(state: ViewState, view: View) {
        state.backClickHandler()
    }

    private fun onBasketClick(product: ViewState.Product, view: View) {
        product.basketClickHandler()
    }

    fun render(state: ViewState) {
        // The listener captures this state, so a back click calls the handler of the last rendered
        // state.
        root.findViewById<ImageButton>(ViewIds.searchProductBackButton).setOnClickListener { onBackClick(state, it) }

        // into returns the ViewTarget, so glideTarget is null only when state.product is null.
        val glideTarget: ViewTarget<ImageView, Drawable>? = state.product?.let { product ->

            root.findViewById<CardView>(ViewIds.productCardView).visibility = VISIBLE

            root.findViewById<TextView>(ViewIds.searchProductNameTextView).text = product.name

            root.findViewById<TextView>(ViewIds.searchProductPriceTextView).text = product.price
            // A null price hides its view; the discount price view is never hidden here.
            root.findViewById<TextView>(ViewIds.searchProductPriceTextView).visibility =
                if (product.price != null) VISIBLE else GONE

            root.findViewById<TextView>(ViewIds.searchProductDiscountPriceTextView).text = product.discountPrice
            root.findViewById<TextView>(ViewIds.searchProductRemainsTextView).text = product.remains
            root.findViewById<TextView>(ViewIds.searchProductRemainsTextView).isSelected = product.isAvailableInShop
            root.findViewById<BasketButton>(ViewIds.searchProductBasketButton)
                .setOnClickListener { onBasketClick(product, it) }
            root.findViewById<BasketButton>(ViewIds.searchProductBasketButton).setAccessible(product.isAvailableToAdd)
            // During an add, the button becomes INVISIBLE, keeping its layout space, while the
            // progress bar takes its place; otherwise the progress bar is GONE.
            root.findViewById<BasketButton>(ViewIds.searchProductBasketButton).visibility =
                if (product.addToBasketProgressVisible) INVISIBLE else VISIBLE
            root.findViewById<BasketButton>(ViewIds.searchProductBasketButton).setPlusOneState(product.alreadyInBasketState)

            root.findViewById<ProgressBar>(ViewIds.searchProductBasketProgressBar).visibility =
                if (product.addToBasketProgressVisible) VISIBLE else GONE

            GlideHelper.getManager(root.context).load(product.imageUrl)
                .placeholder(R.drawable.ic_place_holder)
                .into(root.findViewById<ImageView>(ViewIds.productImageView))
        }

        // INVISIBLE rather than GONE keeps the card's space when there is no product.
        if (glideTarget == null) root.findViewById<CardView>(ViewIds.productCardView).visibility = INVISIBLE

        // A non-null error shows its text; null hides the error view.
        state.error?.let {
            root.findViewById<TextView>(ViewIds.searchProductErrorTextView).visibility = VISIBLE
            root.findViewById<TextView>(ViewIds.searchProductErrorTextView).text = it.text
        } ?: run {
            root.findViewById<TextView>(ViewIds.searchProductErrorTextView).visibility = GONE
        }

        root.findViewById<ProgressBar>(ViewIds.productSearchProgressBar)
            .visibility = if (state.isLoadingVisible) VISIBLE else GONE
    }

    /**
     * Full description of the screen for one render call; click behaviour arrives as lambdas.
     */
    data class ViewState(
        val backClickHandler: () -> Unit,
        val product: Product?,
        val isLoadingVisible: Boolean,
        val error: Error?
    ) {
        data class Product(
            val name: String,
            val imageUrl: String?,
            val price: String?,
            val discountPrice: String?,
            val remains: String,
            val isAvailableInShop: Boolean,
            val isAvailableToAdd: Boolean,
            val basketClickHandler: () -> Unit,
            val addToBasketProgressVisible: Boolean,
            val alreadyInBasketState: Boolean
        )

        data class Error(val text: String)
    }
}

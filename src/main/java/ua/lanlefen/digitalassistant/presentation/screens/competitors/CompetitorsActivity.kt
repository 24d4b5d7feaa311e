/*
 * Shows the competitors of one product handed over through the launching Intent, and lets the user
 * add or remove that product from the basket. The companion's start() puts the product into the
 * extras that onCreate reads back with the same key, so both sides must agree on it. onCreate
 * binds the product to the view holder, gets the view model from the injected factory and
 * subscribes to three streams: the competitors list, the basket membership flag and the add/remove
 * status. The toggle listener sends basket changes to the view model, whose status stream then
 * drives the progress indicator and error toast.
 */
package ua.lanlefen.digitalassistant.presentation.screens.competitors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.competitors.CompetitorsViewHolder
import app.competitors.ProductDetailViewModel as CompetitorsViewModel
import app.ui.extensions.reobserve
import app.ui.extensions.showToast
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_competitors.competitorsMainContainer
import logging.ErrorLogger
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Product

class CompetitorsActivity : AppCompatActivity() {

    /**
     * Filled by AndroidInjection.inject in onCreate; it must be set before the view model is
     * requested.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: CompetitorsViewModel
    private lateinit var viewHolder: CompetitorsViewHolder
    private lateinit var product: Product

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory is ready before any lifecycle work.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_competitors)
        val extras = intent?.extras
        // A missing extras bundle or key throws IllegalArgumentException here, so the screen
        // cannot open without a product.
        require(extras?.containsKey(EXTRAS_PRODUCT) ?: false) { "Value with key $EXTRAS_PRODUCT not found." }
        requireNotNull(extras)
        check(extras.containsKey(EXTRAS_PRODUCT)) { "Value with key $EXTRAS_PRODUCT not found." }
        // The safe cast yields null if the stored value is not a Product, which then also throws.
        product = requireNotNull(extras.get(EXTRAS_PRODUCT) as? Product)
        viewHolder = CompetitorsViewHolder(competitorsMainContainer).configure {
            setRetryAction { onBackPressed() }
            // The listener reads the viewModel field only when the toggle fires; that field is set
            // further down in onCreate.
            setToggleListener { addToBasket ->
                if (addToBasket) {
                    viewModel.addProductToBasket(product.id)
                } else {
                    viewModel.removeFromBasket(product.id)
                }
            }
            bindProduct(product)
        }

        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(CompetitorsViewModel::class.java)
        observeCompetitors(viewModel)
        observeInBasket(viewModel)
        observeBasket(viewModel)

        this.viewModel = viewModel
        // After recreation the view model keeps its data, so the fetch runs only on the first
        // creation.
        if (savedInstanceState == null) {
            viewModel.fetchCompetitors(product.id)
        }
    }

    override fun onBackPressed() {
        // Finishing after the transition lets a shared-element return animation play; the retry
        // action uses this too.
        finishAfterTransition()
    }

    private fun observeCompetitors(viewModel: CompetitorsViewModel) {
        viewModel.competitors.observe(this) { resource ->
            when (resource) {
                is Loading -> {
                    viewHolder.showLoading(true)
                    // The old list is cleared while a new load is in progress.
                    viewHolder.setCompetitors(emptyList())
                }
                is Success -> {
                    viewHolder.showLoading(false)
                    viewHolder.setCompetitors(resource.value.competitors)
                }
                is Failure -> {
                    viewHolder.showLoading(false)
                    viewHolder.showError(resource.error)
                    ErrorLogger.log(resource.error)
                }
            }
        }
    }

    private fun observeInBasket(viewModel: CompetitorsViewModel) {
        viewModel.isInBasket(product.id).reobserve(this) { inBasket ->
            if (inBasket != null) {
                viewHolder.setToggleChecked(inBasket)
            }
        }
    }

    private fun observeBasket(viewModel: CompetitorsViewModel) {
        // The third component of the status value chooses both the error message and the state the
        // toggle is set to on failure.
        viewModel.addStatus.reobserve(this) { (res, _, addToBasket) ->
            when (res) {
                is Loading -> {
                    viewHolder.setProgressVisible(true)
                }
                is Success -> {
                    viewHolder.setProgressVisible(false)
                }
                is Failure -> {
                    @StringRes val messageId = if (addToBasket) {
                        R.string.basket_error_product_not_removed
                    } else {
                        R.string.basket_error_product_not_added
                    }
                    viewHolder.setToggleChecked(addToBasket)
                    showToast(messageId)
                    viewHolder.setProgressVisible(false)
                    ErrorLogger.log(res.error)
                }
            }
        }
    }

    companion object {
        private const val EXTRAS_PRODUCT = "ua.lanlefen.digitalassistant.extras.product"

        /**
         * Passing options, such as a transition bundle, uses the two-argument startActivity;
         * otherwise the plain overload is used.
         */
        fun start(context: Context, product: Product, options: Bundle? = null) {
            Intent(context, CompetitorsActivity::class.java).apply {
                putExtra(EXTRAS_PRODUCT, product)
            }.run {
                if (options != null) {
                    context.startActivity(this, options)
                } else {
                    context.startActivity(this)
                }
            }
        }
    }
}

/*
 * Shows stock remains for one product. The launcher puts the product id into the intent, and
 * onCreate reads it back, builds the view holder on the main container and asks the view model to
 * load remains for that id. The view model's live data then drives the screen through Loading,
 * Success and Failure states. Each state toggles the progress indicator and then fills the remains
 * list or shows and logs the error.
 */
package ua.lanlefen.digitalassistant.presentation.screens.remains

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import javax.inject.Inject
import logging.ErrorLogger as Logger
import app.di.remains.RemainsScreen as RemainsViewHolder
import app.di.remains.RemainsViewModel
import app.resources.ViewIds
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.RemainsCitiesList

class RemainsActivity : AppCompatActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: RemainsViewModel
    private lateinit var viewHolder: RemainsViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory field is set before the view model
        // is created below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remains)
        // The product id extra is mandatory; fail fast when it is missing or of the wrong type
        val productIdKey = "ua.lanlefen.digitalassistant.extras.product_id"
        val extras = intent?.extras
        require(extras?.containsKey(productIdKey) ?: false) { "Value with key $productIdKey not found." }
        requireNotNull(extras)
        check(extras.containsKey(productIdKey)) { "Value with key $productIdKey not found." }
        // A value under the key that is not a String becomes null through the safe cast, and
        // requireNotNull then throws.
        val productId = requireNotNull(extras.get(productIdKey) as? String)
        val mainContainer = findViewById<CoordinatorLayout>(ViewIds.remainsMainContainer)
        viewHolder = RemainsViewHolder(mainContainer).configure {
            this@RemainsActivity.title = getString(R.string.remains_title)
            // Retry does not reload the data; it finishes the activity and returns to the previous
            // screen.
            onRetry = { finish() }
        }
        viewModel = ViewModelProvider(this, viewModelFactory).get(RemainsViewModel::class.java)
        observeState(viewModel)
        viewModel.loadRemains(productId)
    }

    private fun observeState(viewModel: RemainsViewModel) {
        viewModel.remainsLiveData.observe(this, Observer<Result<RemainsCitiesList>> { state ->
            when (state) {
                is Loading -> {
                    viewHolder.setProgressVisible(true)
                    // Clears an error left over from an earlier Failure while a new load is
                    // running.
                    viewHolder.hideError()
                }
                is Success<*> -> {
                    viewHolder.setProgressVisible(false)
                    // The payload is cast to RemainsCitiesList, and only its cities list is handed
                    // to the view holder.
                    viewHolder.setRemains((state.value as RemainsCitiesList).cities)
                }
                is Failure -> {
                    viewHolder.setProgressVisible(false)
                    viewHolder.showError(state.error)
                    // The same error is shown to the user and also passed to the logger.
                    Logger.log(state.error)
                }
            }
        })
    }

    companion object RemainsLauncher {
        fun start(context: Context, product: Product) {
            val intent = Intent(context, RemainsActivity::class.java).apply {
                // The id goes under the same key literal that onCreate requires, so the two
                // strings must stay identical.
                putExtra("ua.lanlefen.digitalassistant.extras.product_id", product.id)
            }
            context.startActivity(intent)
        }
    }
}

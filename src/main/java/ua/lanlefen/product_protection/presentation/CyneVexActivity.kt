/*
 * Shows a product looked up by barcode: the barcode arrives as an intent extra, is passed to
 * CyneVexViewModel.fetch, and the view model's state flow drives the screen. onCreate must run
 * injection, intent parsing and then view-model setup in that order, because initViewModel reads
 * both the injected factory and the barcode. While the state is Loading only the progress bar
 * shows. On Success the content group shows with title and subtitle, and on Failure a
 * connection-error toast appears with both hidden.
 */
package ua.lanlefen.product_protection.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.resources.StringResources
import app.state.Failure
import app.state.Loading
import app.state.Success
import dagger.android.AndroidInjection
import viewbinding.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.extensions.showToast as showMessage
import app.cynevex.CyneVexViewModel
import app.views.LoadingScreenBinding as ActivityCyneVexBinding

class CyneVexActivity: AppCompatActivity() {

    companion object {
        /**
         * Puts the barcode under the same extra key that initFromIntent reads, so the two key
         * strings must stay identical.
         */
        fun start(context: Context, barcode: String) {
            Intent(context, CyneVexActivity::class.java)
                .apply { putExtra(".extras.barcode", barcode) }
                .also { context.startActivity(it) }
        }
    }

    private val binding by viewBinding(ActivityCyneVexBinding::inflate)
    private lateinit var viewModel: CyneVexViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var barcode: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is already set when
        // initViewModel uses it.
        init()
        super.onCreate(savedInstanceState)
        initFromIntent()
        initViewModel()
        setupToolbar()
    }

    private fun init() {
        AndroidInjection.inject(this)
    }


    private fun initFromIntent() {
        val key = ".extras.barcode"
        val extras = intent.extras
        // A launch without extras, without the key or with a non-String value throws
        // IllegalArgumentException here, so the screen never fetches with a missing barcode.
        require(extras?.containsKey(key) ?: false) { "Value with key $key not found." }
        requireNotNull(extras)
        check(extras.containsKey(key)) { "Value with key $key not found." }
        barcode = requireNotNull(extras.get(key) as? String)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this@CyneVexActivity, viewModelFactory)[CyneVexViewModel::class.java]
        // The collector runs in lifecycleScope and is cancelled when the activity is destroyed.
        viewModel.state.onEach {
            binding.contentGroup.isVisible = it is Success
            binding.progressBar.isVisible = it is Loading
            if (it is Success) {
                binding.subtitleText.text = it.getValue().category.data.name
                binding.titleText.text = it.getValue().description
            } else if (it is Failure) {
                showMessage(StringResources.connectionError)
            }
        }.launchIn(lifecycleScope)
        // fetch is called on every onCreate, including after a configuration change that keeps the
        // same view model.
        viewModel.fetch(barcode)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

}

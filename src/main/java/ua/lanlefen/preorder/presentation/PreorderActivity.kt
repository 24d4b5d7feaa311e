/*
 * Collects a preorder for one product: a name, a phone and a count, then a create request. The
 * activity only forwards input; PreorderViewModel holds the state. start() puts the product id in
 * the intent, and onCreate requires it before building the view model. The view model's state flow
 * is mapped to ViewState off the main thread and drawn by renderState. Text watchers push each
 * edit to the view model, and the create button sends the stored product id. When the state
 * carries a preorder number, a finished container with a close button is shown.
 */
package ua.lanlefen.preorder.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.preorder.PreorderStateMapper
import app.preorder.PreorderViewModel
import viewbinding.viewBinding
import dagger.android.AndroidInjection
import io.comfy.android.preorder.databinding.ActivityPreorderBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.ui.extensions.hideKeyboard

class PreorderActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, productId: String) {
            val intent = Intent(context, PreorderActivity::class.java)
            intent.putExtra(Extras.PRODUCT_ID, productId)
            context.startActivity(intent)
        }
    }

    private val binding: ActivityPreorderBinding by viewBinding(ActivityPreorderBinding::inflate)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PreorderViewModel

    private lateinit var productId: String


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before the view model
        // is built below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // Launching without the product id extra, as start() would supply it, fails here at
        // creation.
        require(extras?.containsKey(Extras.PRODUCT_ID) == true) { "Value with key ${Extras.PRODUCT_ID} not found." }
        requireNotNull(extras)
        check(extras.containsKey(Extras.PRODUCT_ID)) { "Value with key ${Extras.PRODUCT_ID} not found." }
        // The literal key equals Extras.PRODUCT_ID, and the two must stay equal. A missing or
        // non-String value throws.
        productId = requireNotNull(extras.get(".extra.product_id") as? String)
        viewModel = ViewModelProvider(this, viewModelFactory).get(PreorderViewModel::class.java)

        // flowOn moves only the upstream state source and mapping to Dispatchers.Default. onEach
        // renders in lifecycleScope, on the main thread, and collection ends when the activity is
        // destroyed.
        viewModel
            .state
            .map { PreorderStateMapper.mapToViewState(it, this) }
            .flowOn(Dispatchers.Default)
            .onEach { viewState -> this@PreorderActivity.binding.renderState(viewState) }
            .launchIn(lifecycleScope)

        bindListeners(binding)
    }

    private fun bindListeners(binding: ActivityPreorderBinding) {
        binding.toolbar.setNavigationOnClickListener { onToolbarBackClicked() }
        binding.finishedPreorderContainer.closeButton.setOnClickListener { onCloseButtonClicked() }
        // Each watcher uses only afterTextChanged and sends the whole current text after every
        // edit.
        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateName(name = s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The phone is taken from the field's rawText rather than from the Editable s
                // passed in.
                val dirtyRawPhone = binding.phoneNumberEditText.rawText
                viewModel.updatePhone(phone = dirtyRawPhone)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.countEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The count goes to the view model as text, so any parsing of an empty or partial
                // entry happens there.
                viewModel.updateCount(count = s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.createPreorderButton.setOnClickListener { onCreateClicked() }
    }

    private fun onToolbarBackClicked() {
        finish()
    }

    private fun onCloseButtonClicked() {
        finish()
    }

    private fun onCreateClicked() {
        // The keyboard is hidden after the request so the progress bar and the result container
        // are not covered.
        viewModel.createOrder(productId)
        hideKeyboard()
    }

    override fun onPause() {
        super.onPause()
        // Hiding on pause keeps the keyboard from staying open over whatever screen comes next.
        hideKeyboard()
    }

    /**
     * The create button and the progress bar are never visible together. The finished container
     * appears only for a non-null number: "123" shows it with that text, and null hides it.
     */
    private fun ActivityPreorderBinding.renderState(state: PreorderActivity.ViewState) {
        nameInputLayout.error = state.nameError
        createPreorderButton.isEnabled = state.isCreateEnabled
        createPreorderButton.isVisible = !state.isProgressVisible
        createProgressBar.isVisible = state.isProgressVisible
        finishedPreorderContainer.root.isVisible = state.finishedPreorderNumber != null
        finishedPreorderContainer.finishedPreorderNumber.text = state.finishedPreorderNumber
    }

    /**
     * Built by PreorderStateMapper from each view model state, so every field is recomputed on
     * each emission.
     */
    data class ViewState(
        val nameError: String?,
        val isCreateEnabled: Boolean,
        val isProgressVisible: Boolean,
        val finishedPreorderNumber: String?
    )

    private object Extras {
        /**
         * Shared by start() and the check in onCreate.
         */
        const val PRODUCT_ID = ".extra.product_id"
    }
}

/*
 * Shows a client's surname, name, middle name, phone and identification number for a bind flow,
 * and returns RESULT_OK to the caller once binding reports a status. Callers launch it through
 * start, which packs the arguments into a Parcelable Params extra; onCreate reads that extra back,
 * gets the view model from the injected factory, subscribes to its three flows and then calls
 * load. Text watchers send every field edit to the view model. The view model answers with a
 * ViewState for errors and buttons, ClientInfo to prefill the fields, and a bind status that
 * closes the screen. The request button opens a confirmation dialog, whose outcome comes back
 * through onResult.
 */
package ua.lanlefen.ralbevia.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ralbevia.dialog.RalbeviaClientConfirmationDialog as BindDialogFragment
import ralbevia.dialog.RalbeviaClientConfirmationDialog.ResultListener as BindDialogListener
import ralbevia.dialog.RalbeviaClientConfirmationDialog.Result as BindResult
import viewbinding.viewBinding
import app.mapper.ClientDetailMapper
import ralbevia.RalbeviaClientDetailViewModel as RalbeviaClientViewModel
import ralbevia.RalbeviaClientDetailViewModel.ClientInfo as ClientFields
import ralbevia.RalbeviaClientDetailViewModel.Field as ClientInputField
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import app.util2.ConnectivityHelper
import strings.BindResultMessages
import ua.lanlefen.domain.models.network.mono.RalbeviaClient
import ua.lanlefen.ralbevia.databinding.ActivityRalbeviaClientDetailBinding

class RalbeviaClientDetailActivity : AppCompatActivity(), BindDialogListener {

    companion object {

        /**
         * The result goes back to the given activity under requestCode; only finishWithResult sets
         * RESULT_OK, so leaving through the toolbar returns the platform default result.
         */
        fun start(
            activity: Activity,
            clientId: String,
            phoneNumber: String,
            bankId: String,
            productId: String,
            firstPayment: Float?,
            month: Int?,
            requestCode: Int
        ) {
            val params = Params(clientId, phoneNumber, bankId, productId, firstPayment, month)
            val intent = Intent(activity, RalbeviaClientDetailActivity::class.java).apply {
                putExtra(Params.EXTRAS_PARAMS, params)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Carries the launch arguments across the Intent; firstPayment and month may be null and are
     * passed to load unchanged.
     */
    @Parcelize
    internal data class Params(
        val clientId: String,
        val phoneNumber: String,
        val bankId: String,
        val productId: String,
        val firstPayment: Float?,
        val month: Int?
    ) : Parcelable {

        companion object {
            /**
             * start writes the extra and onCreate reads it under this same key, so changing it
             * affects both sides together.
             */
            internal const val EXTRAS_PARAMS = ".extras.params"
        }
    }

    /**
     * Built by ClientDetailMapper from the view model's state; isBindProgressVisible drives two
     * views at once, the bind button and the progress bar.
     */
    internal data class ViewState(
        val title: String?,
        val surnameError: String?,
        val nameError: String?,
        val middleNameError: String?,
        val identificationError: String?,
        val isRequestEnabled: Boolean,
        val isBindEnabled: Boolean,
        val isBindProgressVisible: Boolean
    )

    /**
     * Inflated by the viewBinding delegate; onCreate attaches its root with setContentView before
     * any view is touched.
     */
    private val binding: ActivityRalbeviaClientDetailBinding by viewBinding(ActivityRalbeviaClientDetailBinding::inflate)

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: RalbeviaClientViewModel
    private lateinit var params: Params

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val extras = intent.extras
        // Starting this activity without start, or without the Params extra, makes require throw
        // IllegalArgumentException and the screen fails at launch.
        require(extras?.containsKey(Params.EXTRAS_PARAMS) == true) {
            "Value with key ${Params.EXTRAS_PARAMS} not found."
        }
        requireNotNull(extras)
        check(extras.containsKey(Params.EXTRAS_PARAMS)) { "Value with key ${Params.EXTRAS_PARAMS} not found." }
        // If the stored value is not a Params instance, the safe cast gives null and
        // requireNotNull throws.
        params = requireNotNull(extras.get(Params.EXTRAS_PARAMS) as? Params)

        // The provider is scoped to this activity, so the same view model instance survives a
        // configuration change, while load still runs on every onCreate.
        val viewModel = ViewModelProvider(this, viewModelFactory)[RalbeviaClientViewModel::class.java]
        collectState(viewModel)
        collectClient(viewModel)
        collectNavigation(viewModel)
        viewModel.load(params)
        // setupListeners runs after this assignment because its watchers read the viewModel field,
        // and lateinit would throw if it were still unset.
        this.viewModel = viewModel

        setupListeners(binding)
    }

    private fun setupListeners(binding: ActivityRalbeviaClientDetailBinding) {

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // afterTextChanged forwards the whole text with its field tag; setText in renderClientData
        // also fires these watchers, so prefilled values reach the view model as edits.
        binding.surnameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                viewModel.onFieldChanged(text, ClientInputField.Surname)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                viewModel.onFieldChanged(text, ClientInputField.Name)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.middleNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                viewModel.onFieldChanged(text, ClientInputField.MiddleName)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            // The Editable argument goes unused in this watcher.
            override fun afterTextChanged(text: Editable?) {
                // The phone field passes rawText instead of the displayed Editable.
                viewModel.onFieldChanged(binding.phoneNumberEditText.rawText, ClientInputField.PhoneNumber)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.identificationNumberTextEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                viewModel.onFieldChanged(text, ClientInputField.IdentificationNumber)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // The request button only opens the confirmation dialog; the bind call goes through the
        // separate bind button.
        binding.requestButton.setOnClickListener {
            showBindDialog()
        }

        binding.bindButton.setOnClickListener {
            viewModel.bind()
        }
    }

    private fun collectState(viewModel: RalbeviaClientViewModel) {
        // flowOn applies only upstream, so the mapping, which uses the application context, runs
        // on Dispatchers.Default, while onEach and rendering run on lifecycleScope's main
        // dispatcher.
        viewModel.stateFlow
            .map { ClientDetailMapper.map(it, applicationContext) }
            .flowOn(Dispatchers.Default)
            .onEach { renderState(binding, it) }
            .launchIn(lifecycleScope)
    }

    private fun collectClient(viewModel: RalbeviaClientViewModel) {
        viewModel.clientInfoFlow
            .onEach { renderClientData(binding, it) }
            .launchIn(lifecycleScope)
    }

    private fun collectNavigation(viewModel: RalbeviaClientViewModel) {
        // Every emission finishes the screen and its value is ignored, so the first status of any
        // kind closes it.
        viewModel.bindStatusFlow
            .onEach { finishWithResult() }
            .launchIn(lifecycleScope)
    }

    private fun finishWithResult() {
        // No data Intent is attached; the caller gets only the result code.
        setResult(RESULT_OK)
        finish()
    }

    private fun renderState(binding: ActivityRalbeviaClientDetailBinding, state: ViewState) = with(binding) {
        toolbar.title = state.title

        surnameLayout.error = state.surnameError
        nameLayout.error = state.nameError
        middleNameLayout.error = state.middleNameError
        identificationLayout.error = state.identificationError

        requestButton.isEnabled = state.isRequestEnabled

        bindButton.isEnabled = state.isBindEnabled
        // With isBindProgressVisible true, the button becomes invisible but keeps its space and
        // the progress bar shows; with false, the progress bar is gone and the button shows.
        bindButton.isInvisible = state.isBindProgressVisible
        bindProgressBar.isGone = !state.isBindProgressVisible
    }

    private fun renderClientData(binding: ActivityRalbeviaClientDetailBinding, fields: ClientFields) = with(binding) {
        // Each setText here also triggers that field's watcher.
        nameEditText.setText(fields.name)
        surnameEditText.setText(fields.surname)
        middleNameEditText.setText(fields.middleName)
        identificationNumberTextEditText.setText(fields.identification)
        phoneNumberEditText.setText(fields.phone)
    }

    /**
     * Only the name and identification fields are changed, and phone keeps its value; if
     * client.name is null, all three name fields receive null and setText shows them empty.
     */
    private fun renderBoundClient(binding: ActivityRalbeviaClientDetailBinding, client: RalbeviaClient) = with(binding) {
        nameEditText.setText(client.name?.first)
        surnameEditText.setText(client.name?.last)
        middleNameEditText.setText(client.name?.middle)
        identificationNumberTextEditText.setText(client.identificationNumber)
    }

    private fun showBindDialog() {
        // A dialog already attached under this tag is reused as is; only a new one needs
        // viewModel.savedPhone, and checkNotNull throws IllegalStateException when it is null.
        val tag = BindDialogFragment::class.java.simpleName

        // Reuses the dialog if one is already attached under this tag
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? BindDialogFragment
            ?: BindDialogFragment.newInstance(checkNotNull(viewModel.savedPhone))

        dialog.show(supportFragmentManager, tag)
    }

    /**
     * message is a string resource id, shown through ConnectivityHelper.
     */
    private fun showMessage(message: Int) = ConnectivityHelper.showMessage(this, message)

    /**
     * Only Success writes data back into the fields, and it neither calls bind nor finishes the
     * screen; every other result shows a message.
     */
    override fun onResult(result: BindResult) {
        when (result) {
            is BindResult.Dismissed -> showMessage(BindResultMessages.canceled)
            is BindResult.Loading -> showMessage(BindResultMessages.failed)
            is BindResult.Error -> showMessage(BindResultMessages.error)
            is BindResult.Success -> renderBoundClient(binding, result.client)
        }
    }
}

/*
 * Edits a delivery recipient for either a shipping or an on-date delivery and returns the edited
 * recipient as an activity result. A caller starts it through a companion starter, which puts a
 * RecipientWrapper into the intent. onCreate reads that wrapper, turns it into RecipientData, and
 * configures both the view model and the form by whether it is Shipping. Form text streams are
 * combined into RecipientData and pushed to the view model, while LiveData observers feed the
 * client, submit state and field errors back to the form. Confirming converts the view model's
 * recipient back into the wrapper's own network type.
 */
package ua.lanlefen.digitalassistant.presentation.screens.recipient

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.activity_recipient.recipientContainer
import app.recipient.RecipientFormView
import app.recipient.RecipientViewModel
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.ui.RecipientData
import ua.lanlefen.domain.models.network.DeliveryRecipientOnDate
import ua.lanlefen.domain.models.network.DeliveryRecipientShipping
import app.validation.ErrorType
import app.validation.FieldType
import app.validation.Invalid as InvalidResult
import app.validation.ValidResult
import app.validation.ValidationResult

class RecipientActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: RecipientViewModel

    private lateinit var viewHolder: RecipientFormView

    private val disposables = CompositeDisposable()

    @Inject
    lateinit var analytic: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory and analytic are filled before
        // anything below reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipient)

        // the wrapper extra is mandatory for this screen
        val extras = intent?.extras
        // require throws IllegalArgumentException when the intent has no extras or lacks the key,
        // so the screen fails immediately instead of showing an empty form.
        require(extras?.containsKey(".extras.recipient_wrapper") ?: false) {
            "Value with key .extras.recipient_wrapper not found."
        }
        requireNotNull(extras)
        check(extras.containsKey(".extras.recipient_wrapper")) {
            "Value with key .extras.recipient_wrapper not found."
        }
        // as? yields null for a value of any other type, and requireNotNull then throws.
        val wrapper = requireNotNull(extras.get(".extras.recipient_wrapper") as? RecipientWrapper)
        val recipientData = when (wrapper) {
            is RecipientWrapper.Shipping -> RecipientData(wrapper.data)
            is RecipientWrapper.OnDate -> RecipientData(wrapper.data)
        }

        viewModel = ViewModelProvider(this, viewModelFactory).get(RecipientViewModel::class.java)

        // The secondary phone is required only for Shipping; the same flag is passed to
        // RecipientFormView below.
        viewModel.setSecondaryPhoneRequired(isShipping(wrapper))

        // assign callbacks
        observeClient(viewModel)
        observeEditable(viewModel)
        observeValidation(viewModel)


        // setup view with our data
        val contentView: ConstraintLayout = recipientContainer
        val viewHolder = RecipientFormView(contentView, isShipping(wrapper))
        // The observers above read this lateinit field, but LiveData delivers values only once the
        // activity is at least STARTED, so assigning it here, still inside onCreate, comes in
        // time.
        this.viewHolder = viewHolder

        // Rebinds the client only when the view model has one, keeping the secondary phone
        // currently held in the view model's recipient.
        viewHolder.setOnClientChecked {
            viewModel.client?.let { viewHolder.bindClient(it, viewModel.getRecipient().secondaryPhone) }
        }

        // Cancel and confirm each pick their analytics event by wrapper type before leaving.
        viewHolder.setOnNavigationClick {
            analytic.track(buildCancelEvent(wrapper))
            finish()
        }

        viewHolder.setOnConfirmClick {
            analytic.track(buildConfirmEvent(wrapper))
            returnResult(wrapper)
        }

        bindFormInput(viewHolder)
        viewHolder.bindRecipient(recipientData)
    }

    private fun buildConfirmEvent(wrapper: RecipientWrapper) = when (wrapper) {
        is RecipientWrapper.Shipping -> AnalyticsTracker.Event.CloseAddresseeAddressDelivery()
        is RecipientWrapper.OnDate -> AnalyticsTracker.Event.CloseAddresseeDateDelivery()
    }

    private fun buildCancelEvent(wrapper: RecipientWrapper) = when (wrapper) {
        is RecipientWrapper.Shipping -> AnalyticsTracker.Event.AddAddresseeAddressDelivery()
        is RecipientWrapper.OnDate -> AnalyticsTracker.Event.AddAddresseeDateDelivery()
    }

    /**
     * Only an Invalid result whose fieldType is NAME and whose errorType is SYMBOLS or LENGTH
     * yields a message; every other result, valid or not, yields null.
     */
    private fun getValidationMessage(result: ValidationResult) = when {
        result is ValidResult -> null
        result is InvalidResult && result.fieldType == FieldType.NAME -> when (result.errorType) {
            ErrorType.SYMBOLS -> getString(R.string.recipient_name_symbols_error)
            ErrorType.LENGTH -> getString(R.string.recipient_name_length_error)
            else -> null
        }
        else -> null
    }

    /**
     * The subtype chosen by the caller decides which network type is returned under
     * ".result.recipient" with RESULT_OK.
     */
    private fun returnResult(wrapper: RecipientWrapper) {
        val result: Parcelable = when (wrapper) {
            is RecipientWrapper.Shipping -> viewModel.getRecipient().toDeliveryRecipientShipping()
            is RecipientWrapper.OnDate -> viewModel.getRecipient().toDeliveryRecipientOnDate()
        }
        val intent = Intent().apply { putExtra(".result.recipient", result) }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun observeClient(vm: RecipientViewModel) {
        vm.clientLiveData.observe(this, Observer {
            // The client switch is shown only while a client exists.
            viewHolder.setClientSwitchVisible(it != null)
            if (it != null) {
                viewHolder.bindClient(it, vm.getRecipient().secondaryPhone)
            }
        })
    }

    private fun observeEditable(vm: RecipientViewModel) {
        vm.getValidityLiveData().observe(this, Observer {
            viewHolder.setSubmitEnabled(it)
        })
    }

    private fun bindFormInput(form: RecipientFormView) {
        // combineLatest emits only after all five streams have emitted at least once, then again
        // on every later change to any of them.
        Observable.combineLatest(
            form.getPhoneText(),
            form.getSecondaryPhoneText(),
            form.getSurnameText(),
            form.getNameText(),
            form.getPatronymicText()
        ) { phone: String, secondaryPhone: String, surname: CharSequence, name: CharSequence, patronymic: CharSequence ->
            RecipientData(
                phone = phone.toString(),
                secondaryPhone = secondaryPhone.toString(),
                first = name.toString().trim(),
                middle = patronymic.toString().trim().takeIf(String::isNotBlank),
                last = surname.toString().trim()
            )
        }.subscribe { viewModel.updateRecipient(it) }.addTo(disposables)
    }

    private fun observeValidation(vm: RecipientViewModel) {
        // Each observed result sets the phone, surname and name errors from getValidationMessage.
        vm.getValidationResultLiveData().observe(this, Observer { validation ->
            viewHolder.setPhoneError(getValidationMessage(validation.phone))
            viewHolder.setSurnameError(getValidationMessage(validation.surname))
            viewHolder.setNameError(getValidationMessage(validation.name))
        })
    }

    private fun isShipping(wrapper: RecipientWrapper) = wrapper is RecipientWrapper.Shipping

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the form subscription, so it no longer reaches the view model after the
        // activity is destroyed.
        disposables.dispose()
    }

    /**
     * The subtype selects the recipient type both on the way in and on the way out; its data may
     * be null and is passed as-is to RecipientData.
     */
    sealed class RecipientWrapper : Parcelable {
        @Parcelize
        data class Shipping(val data: DeliveryRecipientShipping?) : RecipientWrapper()
        @Parcelize
        data class OnDate(val data: DeliveryRecipientOnDate?) : RecipientWrapper()
    }


    companion object {
        /**
         * Starts from an Activity, so the result arrives in that activity with the given
         * requestCode.
         */
        fun startForOnDate(activity: Activity, requestCode: Int, data: DeliveryRecipientOnDate?) {
            val intent = Intent(activity, RecipientActivity::class.java).apply {
                putExtra(".extras.recipient_wrapper", RecipientWrapper.OnDate(data))
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Starts from a Fragment, so the result is delivered to that fragment's onActivityResult.
         */
        fun startForShipping(
            fragment: Fragment,
            requestCode: Int,
            data: DeliveryRecipientShipping?
        ) {
            val intent = Intent(fragment.requireContext(), RecipientActivity::class.java).apply {
                // Uses the same extra key that onCreate requires.
                putExtra(".extras.recipient_wrapper", RecipientWrapper.Shipping(data))
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}

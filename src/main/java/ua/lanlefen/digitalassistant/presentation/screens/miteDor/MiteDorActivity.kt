/*
 * Runs phone-number verification by call or SMS and reports the outcome to the activity that
 * opened it for a result. The companion's start functions put a parcelable VerificationMode into
 * the intent, and onCreate reads it back, passes it to the view model through switchMode, then
 * begins collecting three view model flows and binds the listeners. The state flow is mapped into
 * ViewState and drawn by renderState. A code emission opens ClientCreateActivity, and the client
 * it returns is passed back to the caller. A finished emission ends the screen with RESULT_OK and
 * no data.
 */
package ua.lanlefen.digitalassistant.presentation.screens.miteDor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import dagger.android.AndroidInjection
import javax.inject.Inject
import app.binding.MiteDorBinding as ActivityMiteDor1Binding
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import app.presentation.verification.MiteDorStateMapper
import mitedor.MiteDorViewModel
import viewbinding.viewBinding

class MiteDorActivity : AppCompatActivity() {

    enum class VerificationType {
        Call,
        Sms
    }

    /**
     * Describes how the screen was opened. Both variants carry a verification type and the
     * caller's request code, and phoneNumber() gives the number to verify for either variant.
     */
    sealed class VerificationMode(open val type: VerificationType) : Parcelable {

        data class Verification(
            override val type: VerificationType,
            val phoneNumber: PhoneNumber,
            val requestCode: Int
        ) : VerificationMode(type), Parcelable {
            companion object {
                @JvmField
                val CREATOR = PhoneModeCreator()
            }

            class PhoneModeCreator : Parcelable.Creator<Verification> {
                /**
                 * Fields are read in exactly the order writeToParcel writes them: the type name,
                 * the phone number, then the request code. Changing one side without the other
                 * misreads the parcel. A null type name fails at !!, and an unknown name makes
                 * valueOf throw.
                 */
                override fun createFromParcel(parcel: Parcel) = Verification(
                    type = VerificationType.valueOf(parcel.readString()!!),
                    phoneNumber = parcel.readParcelable<PhoneNumber>(Verification::class.java.classLoader)!!,
                    requestCode = parcel.readInt()
                )

                override fun newArray(size: Int): Array<Verification?> = arrayOfNulls(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeParcelable(phoneNumber, flags)
                parcel.writeInt(requestCode)
            }
        }

        /**
         * Opening mode that verifies the number of a given client, carrying the credit-data flag
         * and signature bytes along with it.
         */
        data class TalriNorCreation(
            override val type: VerificationType,
            val client: Client,
            val requestCode: Int,
            val removeCreditData: Boolean,
            val signatureBytes: ByteArray
        ) : VerificationMode(type), Parcelable {
            companion object {
                @JvmField
                val CREATOR = TalriNorModeCreator()
            }

            class TalriNorModeCreator : Parcelable.Creator<TalriNorCreation> {
                /**
                 * Reads back in writeToParcel's order. removeCreditData travels as an int, and any
                 * nonzero value reads as true. The byte array pairs createByteArray with
                 * writeByteArray, and a null array fails at !!.
                 */
                override fun createFromParcel(parcel: Parcel) = TalriNorCreation(
                    type = VerificationType.valueOf(parcel.readString()!!),
                    client = parcel.readParcelable<Client>(TalriNorCreation::class.java.classLoader)!!,
                    requestCode = parcel.readInt(),
                    removeCreditData = parcel.readInt() != 0,
                    signatureBytes = parcel.createByteArray()!!
                )

                override fun newArray(size: Int): Array<TalriNorCreation?> = arrayOfNulls(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeParcelable(client, flags)
                parcel.writeInt(requestCode)
                parcel.writeInt(if (removeCreditData) 1 else 0)
                parcel.writeByteArray(signatureBytes)
            }
        }

        /**
         * The when has no else, so it stays exhaustive only while these two subclasses are the
         * only ones. Adding a variant requires a new branch here.
         */
        fun phoneNumber(): PhoneNumber = when (this) {
            is Verification -> this.phoneNumber
            is TalriNorCreation -> client.phoneNumber
        }
    }

    private val binding by viewBinding(ActivityMiteDor1Binding::inflate)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate before any collector or listener that calls it is set up.
     */
    private lateinit var viewModel: MiteDorViewModel

    /**
     * Set once in onCreate from the intent. The click handlers read it for the number to verify,
     * and the code collector reads it for the number to pass on.
     */
    private lateinit var mode: MiteDorActivity.VerificationMode

    /**
     * Screen model built by MiteDorStateMapper. A null section hides its whole layout in
     * renderState.
     */
    data class ViewState(
        val title: String?,
        val callVerification: CallVerification?,
        val smsVerification: SmsVerification?,
    ) {
        data class CallVerification(
            val phoneNumber: String?,
            val isVerifyBySmsEnabled: Boolean,
            val isRepeatCallProgressVisible: Boolean,
            val isRepeatCallEnabled: Boolean,
        )

        data class SmsVerification(
            val phoneNumber: String?,
            val isVerifyByCallEnabled: Boolean,
            val isConfirmEnabled: Boolean,
            val isConfirmProgressVisible: Boolean,
            val isRepeatMessageEnabled: Boolean,
            val isRepeatMessageProgressVisible: Boolean,
        )

    }

    companion object {

        private const val EXTRA_MODE = ".extras.mode"
        private const val KEY_RESULT_DATA = "ua.lanlefen.digitalassistant.result.data.client_create"
        /**
         * Marks results from ClientCreateActivity in onActivityResult. It is separate from the
         * requestCode the caller passes to start, which is used for this activity's own launch.
         */
        private const val REQUEST_CODE_CREATE_CLIENT = 1

        /**
         * Opens the screen in TalriNorCreation mode. requestCode is stored in the mode and is also
         * the code the caller receives in its own onActivityResult.
         */
        fun start(
            activity: Activity,
            client: Client,
            removeCreditData: Boolean,
            signatureBytes: ByteArray,
            type: VerificationType,
            requestCode: Int,
        ) {
            val intent = Intent(activity, MiteDorActivity::class.java).apply {
                putExtra(
                    EXTRA_MODE,
                    VerificationMode.TalriNorCreation(
                        type = type,
                        client = client,
                        requestCode = requestCode,
                        removeCreditData = removeCreditData,
                        signatureBytes = signatureBytes
                    )
                )
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Opens the screen to verify a bare phone number, using the Verification mode.
         */
        fun startWithPhoneNumber(
            activity: Activity,
            phoneNumber: PhoneNumber,
            type: VerificationType,
            requestCode: Int,
        ) {
            val intent = Intent(activity, MiteDorActivity::class.java).apply {
                putExtra(
                    EXTRA_MODE,
                    VerificationMode.Verification(
                        type = type,
                        phoneNumber = phoneNumber,
                        requestCode = requestCode,
                    )
                )
            }
            activity.startActivityForResult(intent, requestCode)
        }

    }

    /**
     * Only the client-creation request is handled here, and every other request code goes to
     * super. A result code other than RESULT_OK, such as a cancel, does nothing, so the user stays
     * on this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_CREATE_CLIENT -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val extras = data?.extras
                        // With RESULT_OK the extras must contain the client. A missing key throws
                        // IllegalArgumentException and crashes the screen.
                        require(extras?.containsKey(KEY_RESULT_DATA) == true) { "Value with key $KEY_RESULT_DATA not found." }
                        requireNotNull(extras)
                        check(extras.containsKey(KEY_RESULT_DATA)) { "Value with key $KEY_RESULT_DATA not found." }
                        // The as? cast yields null when the stored value is not a Client, and
                        // requireNotNull then throws.
                        val client = requireNotNull(extras.get(KEY_RESULT_DATA) as? Client)
                        returnClientResult(client)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The order matters. The injection fills viewModelFactory before it is used. The mode must
     * exist before switchMode and the collectors. Listeners are bound last because the TextWatcher
     * already calls viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val extras = intent.extras
        // The intent must carry a mode, and without one the screen fails at once with
        // IllegalArgumentException.
        require(extras?.containsKey(EXTRA_MODE) == true) { "Value with key $EXTRA_MODE not found." }
        requireNotNull(extras)
        check(extras.containsKey(EXTRA_MODE)) { "Value with key $EXTRA_MODE not found." }
        val intentMode = requireNotNull(extras.get(EXTRA_MODE) as? VerificationMode)
        mode = intentMode
        // The provider scopes the view model to this activity, so it is kept across configuration
        // changes. switchMode still runs again on each onCreate.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MiteDorViewModel::class.java)
        viewModel.switchMode(mode)
        collectState(viewModel)
        collectVerifiedClientId(viewModel)
        collectCreatedTalriNor(viewModel)
        bindListeners(binding)
    }

    private fun bindListeners(binding: ActivityMiteDor1Binding) {
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }
        binding.callVerificationLayout.repeatCallButton.setOnClickListener {
            onCallVerifyClicked(it)
        }
        binding.callVerificationLayout.verifyByMessageButton.setOnClickListener {
            onSmsVerifyClicked(it)
        }

        // Each edit pushes the field's rawText to the view model, not the CharSequence s the
        // callback receives. verifyBySms later runs with no arguments on that stored code.
        binding.smsVerificationLayout.codeMaskedEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateCode(binding.smsVerificationLayout.codeMaskedEditText.rawText)
            }

            override fun afterTextChanged(s: Editable?) {
                // Nothing
            }
        })

        binding.smsVerificationLayout.confirmButton.setOnClickListener {
            onConfirmClicked(it)
        }

        binding.smsVerificationLayout.repeatMessageButton.setOnClickListener {
            onRepeatSmsClicked(it)
        }

        binding.smsVerificationLayout.verifyByCallButton.setOnClickListener {
            onRepeatCallClicked(it)
        }
    }

    /**
     * On each non-null emission the screen sets RESULT_OK without a data intent and finishes. The
     * collection is tied to lifecycleScope, so it stops when the activity is destroyed.
     */
    private fun collectCreatedTalriNor(viewModel: MiteDorViewModel) {
        viewModel.getFinishedFlow().filterNotNull().onEach {
            setResult(Activity.RESULT_OK)
            finish()
        }.launchIn(lifecycleScope)
    }

    /**
     * Maps the view model state to the screen state on the Default dispatcher and renders it.
     */
    private fun collectState(viewModel: MiteDorViewModel) {
        // flowOn moves only the upstream map to Dispatchers.Default. onEach still runs on the main
        // dispatcher of lifecycleScope, so renderState touches views on the main thread.
        viewModel.state
            .map { MiteDorStateMapper.mapVerificationState(it, applicationContext) }
            .flowOn(Dispatchers.Default)
            .onEach {
                renderState(binding, it)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Each non-null id opens ClientCreateActivity with the number from mode and
     * REQUEST_CODE_CREATE_CLIENT. The created client comes back through onActivityResult.
     */
    private fun collectVerifiedClientId(viewModel: MiteDorViewModel) {
        viewModel.getCodeFlow().filterNotNull().onEach { id ->
            ClientCreateActivity.startCreation(this, mode.phoneNumber(), ClientEntity.Id(id), REQUEST_CODE_CREATE_CLIENT)
        }.launchIn(lifecycleScope)
    }

    /**
     * Sends the created client back to this screen's caller under KEY_RESULT_DATA, the same key
     * used to read it from ClientCreateActivity's result.
     */
    private fun returnClientResult(client: Client) {
        val data = Intent().apply {
            putExtra(KEY_RESULT_DATA, client)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Each section is filled only when it is non-null, and its container's visibility then follows
     * that nullness. When a section becomes null, its views keep their last values but are hidden.
     */
    private fun renderState(binding: ActivityMiteDor1Binding, state: ViewState) {
        binding.toolbar.setTitle(state.title)
        state.callVerification?.let { verification ->
            binding.callVerificationLayout.apply {
                titleTextView.setText(verification.phoneNumber)
                repeatCallButton.isEnabled = verification.isRepeatCallEnabled
                // While the progress bar shows, the button turns INVISIBLE rather than GONE, so it
                // keeps its space and the layout does not shift. For example, with
                // isRepeatCallProgressVisible true the button is INVISIBLE and the bar is VISIBLE,
                // and with false the button is VISIBLE and the bar is GONE.
                repeatCallButton.visibility = if (verification.isRepeatCallProgressVisible) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                repeatCallProgressBar.visibility = if (verification.isRepeatCallProgressVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                verifyByMessageButton.isEnabled = verification.isVerifyBySmsEnabled
            }
        }
        binding.callVerificationLayout.layout.isVisible = state.callVerification != null

        state.smsVerification?.let { verification ->
            binding.smsVerificationLayout.apply {
                phoneNumberTextView.setText(verification.phoneNumber)
                confirmButton.isEnabled = verification.isConfirmEnabled
                // This uses the same swap as the call section, with the confirm button hidden in
                // place while its progress bar shows.
                confirmButton.visibility = if (verification.isConfirmProgressVisible) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                confirmProgressBar.visibility = if (verification.isConfirmProgressVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                repeatMessageButton.isEnabled = verification.isRepeatMessageEnabled
                // The repeat-message button and its progress bar swap the same way.
                repeatMessageButton.visibility = if (verification.isRepeatMessageProgressVisible) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                repeatMessageProgressBar.visibility = if (verification.isRepeatMessageProgressVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                verifyByCallButton.isEnabled = verification.isVerifyByCallEnabled
            }
        }
        binding.smsVerificationLayout.contentLayout.isVisible = state.smsVerification != null
    }

    /**
     * Finishing without setResult gives the caller the default RESULT_CANCELED.
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * The repeat-call button requests another call to the mode's number.
     */
    private fun onCallVerifyClicked(view: View) {
        viewModel.sendVerification(VerificationType.Call, mode.phoneNumber())
    }

    /**
     * The "verify by message" button on the call layout switches to verification by SMS.
     */
    private fun onSmsVerifyClicked(view: View) {
        viewModel.sendVerification(VerificationType.Sms, mode.phoneNumber())
    }

    /**
     * Confirms using the code already pushed to the view model by the TextWatcher.
     */
    private fun onConfirmClicked(view: View) {
        viewModel.verifyBySms()
    }

    /**
     * Requests another SMS to the same number.
     */
    private fun onRepeatSmsClicked(view: View) {
        viewModel.sendVerification(VerificationType.Sms, mode.phoneNumber())
    }

    /**
     * The "verify by call" button on the SMS layout switches back to verification by call.
     */
    private fun onRepeatCallClicked(view: View) {
        viewModel.sendVerification(VerificationType.Call, mode.phoneNumber())
    }

}

/*
 * Runs a verification screen for a paid order, which callers open for a result in either cancel or
 * issuance mode. startCancel or startIssuance puts a Mode into the intent. onCreate reads the Mode
 * back, hands it to the view model, wires the SMS button, the call button and the code input, then
 * collects the view model's event flow. Every edit of the code input is forwarded to the view
 * model. When the flow emits a done or success event, the screen returns RESULT_OK with a Result
 * stored under Result.EXTRAS and finishes.
 */
package ua.lanlefen.presentation.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewbinding.viewBinding
import ua.lanlefen.feature_internet_order.R
import ui.binding.FormScreenBinding as ActivityPaidOrderVerificationBinding
import verification.PaidOrderVerificationViewModel

class PaidOrderVerificationActivity : AppCompatActivity() {
    /**
     * Value returned to the caller under EXTRAS: either a basket id or the bare Done marker.
     */
    sealed class Result : Parcelable {
        class BasketResult(val basketId: String) : Result() {
            companion object CREATOR : Parcelable.Creator<BasketResult> {
                override fun createFromParcel(parcel: Parcel): BasketResult {
                    // Reads the one string that writeToParcel writes, so the two must stay in the
                    // same order.
                    return BasketResult(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<BasketResult?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(basketId)
            }
        }

        object Done : Result() {
            /**
             * The Android framework looks up CREATOR as a static field, and JvmField exposes it
             * that way from inside an object.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<Done> {
                override fun createFromParcel(parcel: Parcel): Done {
                    parcel.readInt()
                    return Done
                }

                override fun newArray(size: Int): Array<Done?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
        }

        companion object {
            /**
             * Key under which finishWithResult stores the Result in the returned intent; callers
             * must use the same key to read it.
             */
            const val EXTRAS = ".result.extras"
        }
    }

    /**
     * Tells the screen which order to verify and what the verification is for; equality and hash
     * use both orderId and type.
     */
    class Mode(
        val orderId: String,
        val type: Type,
    ) : Parcelable {
        enum class Type { CANCEL, ISSUANCE }

        val titleRes: Int
            get() = when (type) {
                Type.CANCEL -> R.string.cancel
                Type.ISSUANCE -> R.string.issuance
            }

        companion object CREATOR : Parcelable.Creator<Mode> {
            override fun createFromParcel(parcel: Parcel): Mode {
                // Reads orderId first, then the enum name, matching writeToParcel. valueOf throws
                // for a name that matches no Type.
                return Mode(parcel.readString()!!, Type.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<Mode?> {
                return arrayOfNulls(size)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Mode) return false
            if (orderId != other.orderId) return false
            if (type != other.type) return false
            return true
        }

        override fun hashCode(): Int {
            var result = orderId.hashCode()
            // Standard 31-multiplier combination; for example, hashes 5 and 2 give 31*5+2 = 157.
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Mode(orderId=$orderId, type=$type)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(orderId)
            out.writeString(type.name)
        }
    }

    companion object {
        private const val EXTRA_MODE = ".extras.mode"

        /**
         * The given requestCode comes back to the caller's onActivityResult together with the
         * Result extras.
         */
        fun startCancel(activity: Activity, orderId: String, requestCode: Int) {
            val intent = Intent(activity, PaidOrderVerificationActivity::class.java).apply {
                putExtra(EXTRA_MODE, Mode(orderId, Mode.Type.CANCEL))
            }
            activity.startActivityForResult(intent, requestCode)
        }

        fun startIssuance(activity: Activity, orderId: String, requestCode: Int) {
            val intent = Intent(activity, PaidOrderVerificationActivity::class.java).apply {
                putExtra(EXTRA_MODE, Mode(orderId, Mode.Type.ISSUANCE))
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PaidOrderVerificationViewModel

    private val binding by viewBinding(ActivityPaidOrderVerificationBinding::inflate)

    private lateinit var mode: Mode

    /**
     * Depends on mode and viewModel already being set, which is why onCreate calls it after
     * setMode.
     */
    private fun bindViews(binding: ActivityPaidOrderVerificationBinding) {
        with(binding){
            footerText.setText(mode.titleRes)
            retryButton.setOnClickListener { onSmsClick(binding) }
            submitButton.setOnClickListener { onCallClick(binding) }
            codeInput.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Sends the whole current text on every change, so the view model sees each
                    // intermediate value; a null sequence becomes null.
                    viewModel.checkCode(s?.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }
    }

    /**
     * Disables the retry button and shows the info group in place of the hint; nothing in this
     * file enables the button again.
     */
    private fun onSmsClick(binding: ActivityPaidOrderVerificationBinding){
        viewModel.sendSms()
        binding.retryButton.isEnabled = false
        binding.infoGroup.isVisible = true
        binding.hintText.isVisible = false
    }

    /**
     * Mirror of onSmsClick: disables the submit button and shows the hint instead of the info
     * group.
     */
    private fun onCallClick(binding: ActivityPaidOrderVerificationBinding){
        viewModel.makeCall()
        binding.submitButton.isEnabled = false
        binding.infoGroup.isVisible = false
        binding.hintText.isVisible = true
    }

    private fun collectNavigation(viewModel: PaidOrderVerificationViewModel){
        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        viewModel.getEventFlow()
            .onEach {
                when(it){
                    is PaidOrderVerificationViewModel.VerifyResult.VerifyResultDone ->
                        finishWithResult(Result.Done)
                    is PaidOrderVerificationViewModel.VerifyResult.VerifyResultSuccess ->
                        finishWithResult(Result.BasketResult(it.basketId))
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun finishWithResult(result: Result) {
        // The Result is parcelled into an otherwise empty intent under Result.EXTRAS.
        val intent = Intent().putExtra(Result.EXTRAS, result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory)[PaidOrderVerificationViewModel::class.java]
        val extras = intent.extras
        // Throws IllegalArgumentException when extras are absent or lack the mode key; the next
        // two checks restate this so extras can be used as non-null.
        require(extras?.containsKey(EXTRA_MODE) ?: false) { "Value with key $EXTRA_MODE not found." }
        requireNotNull(extras)
        check(extras.containsKey(EXTRA_MODE)) { "Value with key $EXTRA_MODE not found." }
        // A value under the key that is not a Mode becomes null through the safe cast, and
        // requireNotNull then throws.
        mode = requireNotNull(extras.get(EXTRA_MODE) as? Mode)

        // The mode reaches the view model before the views are bound and before any event is
        // collected.
        viewModel.setMode(mode)

        bindViews(binding)
        collectNavigation(viewModel)
    }
}

/*
 * Captures a client's signature and hands it to SignatureViewModel, then reports success back to
 * the screen that opened it. Callers start it for a result through one of two companion starters,
 * each of which puts a Mode in the intent. onCreate reads that Mode, wires the view model's two
 * LiveData streams and binds the buttons. Save sends the Mode and a bitmap of the pad to the view
 * model. Its events either finish this screen with RESULT_OK or ask the user to pick SMS or call
 * verification, which opens MiteDorActivity; an OK result from that screen also finishes this one
 * with RESULT_OK.
 */
package ua.lanlefen.digitalassistant.presentation.screens.signature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.dialog2.VerificationTypeDialog
import dagger.android.AndroidInjection
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.activity_signature.*
import logging.ErrorLogger as Logger
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.extensions.finishWithResult
import app.util2.ConnectivityHelper.showError
import app.signature.SignatureViewModel
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity
import ua.lanlefen.domain.models.entity.Client

class SignatureActivity : AppCompatActivity() {

    /**
     * Field-injected by AndroidInjection.inject at the start of onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate through ViewModelProvider, so the same instance is kept across
     * configuration changes.
     */
    private lateinit var viewModel: SignatureViewModel

    @Inject
    lateinit var analytic: AnalyticsTracker

    /**
     * The launch configuration, passed unchanged to viewModel.save. NewClient carries a
     * verification id, while ExistingClient carries an optional first payment and month count.
     */
    sealed class Mode {
        @Parcelize
        data class NewClient(
            val verificationId: String,
            val client: Client,
            val isVeldarel: Boolean
        ) : Mode(), Parcelable

        @Parcelize
        data class ExistingClient(
            val client: Client,
            val isVeldarel: Boolean,
            val firstPayment: Float?,
            val monthCount: Int?
        ) : Mode(), Parcelable
    }

    companion object {
        /**
         * Shared by both starters and by onCreate, which refuses to run without it.
         */
        private const val EXTRA_MODE = ".extras.mode"
        /**
         * Matched in onActivityResult to recognise the MiteDorActivity result.
         */
        private const val REQUEST_CODE_CLIENT_VERIFICATION = 1

        /**
         * Opens the screen in ExistingClient mode, and the caller receives the outcome under its
         * own requestCode.
         */
        fun start(
            activity: AppCompatActivity,
            client: Client,
            isVeldarel: Boolean,
            firstPayment: Float?,
            monthCount: Int?,
            requestCode: Int
        ) {
            val intent = Intent(activity, SignatureActivity::class.java)
                .putExtra(EXTRA_MODE, Mode.ExistingClient(client, isVeldarel, firstPayment, monthCount))

            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Opens the screen in NewClient mode, keeping the verification id obtained earlier.
         */
        fun startNewClient(
            activity: AppCompatActivity,
            verificationId: String,
            client: Client,
            isVeldarel: Boolean,
            requestCode: Int
        ) {
            activity.startActivityForResult(
                Intent(activity, SignatureActivity::class.java)
                    .putExtra(EXTRA_MODE, Mode.NewClient(verificationId, client, isVeldarel)),
                requestCode
            )
        }
    }

    /**
     * Idle means the save finished with nothing left to do, so the screen closes with RESULT_OK.
     * MiteDor means the client still has to be verified.
     */
    private fun observeActions(viewModel: SignatureViewModel) {
        viewModel.getEvents().observe(this, Observer {
            when (it) {
                is SignatureViewModel.SaveEvent.Idle -> finishWithResult(Activity.RESULT_OK)
                is SignatureViewModel.SaveEvent.MiteDor -> showVerificationDialog(it)
            }
        })
    }

    private fun observeProgress(viewModel: SignatureViewModel) {
        viewModel.getSaveStatus().observe(this, Observer {
            renderProgress(it)
        })
    }

    /**
     * For example, Loading shows the progress bar and disables both the clear button and the pad.
     * Any other result enables them again, and a Failure also shows a generic error and logs it.
     */
    private fun renderProgress(result: Result<Unit>) {
        val isLoading = result is Loading<*>

        signatureProgress.progressIsVisible = isLoading
        signatureClearButton.isEnabled = !isLoading
        signatureView.isEnabled = !isLoading

        if (result is Failure<*>) {
            showError(this, R.string.backend_default_error)
            Logger.logError(result.error)
        }
    }

    /**
     * clear() resets hasImage, which fires onSigned(false) and disables both buttons until the
     * next stroke.
     */
    private fun onClearClicked(view: View) {
        analytic.track(AnalyticsTracker.Event.DigitalSignReset())

        signatureView.clear()
    }

    /**
     * The bitmap is rendered at the pad's current size when the button is pressed.
     */
    private fun onConfirmClicked(mode: Mode, view: View) {
        analytic.track(AnalyticsTracker.Event.DigitalSignSave())

        viewModel.save(mode, signatureView.getSignatureBitmap())
    }

    private fun onCloseClicked(view: View) {
        analytic.track(AnalyticsTracker.Event.DigitalSignClose())

        finish()
    }

    /**
     * Forwards the event's client, removeCreditData flag and signature bytes, and the result
     * returns to onActivityResult.
     */
    private fun startMiteDor(
        type: MiteDorActivity.VerificationType,
        action: SignatureViewModel.SaveEvent.MiteDor
    ) {
        MiteDorActivity.start(
            this,
            action.client,
            action.removeCreditData,
            action.signatureBytes,
            type,
            REQUEST_CODE_CLIENT_VERIFICATION
        )
    }

    /**
     * Reuses a dialog that the fragment manager already holds under the class-name tag, for
     * example after a rotation, so no duplicate is shown. Both actions are set again on every call
     * because they capture the current event.
     */
    private fun showVerificationDialog(action: SignatureViewModel.SaveEvent.MiteDor) {
        val tag = VerificationTypeDialog::class.simpleName
        val dialog = supportFragmentManager.findFragmentByTag(tag) as? VerificationTypeDialog
            ?: VerificationTypeDialog.newInstance(
                R.string.client_verification_two_way_title,
                R.string.client_verification_two_way_subtitle,
                R.drawable.ic_verification_type
            )

        // The secondary button picks SMS and the primary button picks a call.
        dialog.setSecondaryAction {
            analytic.track(AnalyticsTracker.Event.SmsApprove())

            startMiteDor(MiteDorActivity.VerificationType.Sms, action)
        }

        dialog.setPrimaryAction {
            analytic.track(AnalyticsTracker.Event.IvrApprove())

            startMiteDor(MiteDorActivity.VerificationType.Call, action)
        }

        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, tag)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful verification closes this screen. A cancelled verification, or any
        // other request, goes to super and leaves the user on the signature pad.
        if (requestCode == REQUEST_CODE_CLIENT_VERIFICATION && resultCode == Activity.RESULT_OK) {
            finishWithResult(Activity.RESULT_OK)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection sets viewModelFactory and analytic before super.onCreate and the click handlers
        // read them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_signature)

        // The mode extra is mandatory for this screen
        val extras = intent.extras
        // Throws IllegalArgumentException when the extras or the key are missing.
        require(extras?.containsKey(EXTRA_MODE) ?: false) { "Value with key $EXTRA_MODE not found." }
        requireNotNull(extras)
        check(extras.containsKey(EXTRA_MODE)) { "Value with key $EXTRA_MODE not found." }
        // A value under the key that is not a Mode also fails here.
        val mode: Mode = requireNotNull(extras.get(EXTRA_MODE) as? Mode)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SignatureViewModel::class.java)

        observeProgress(viewModel)
        observeActions(viewModel)

        // Save and clear are usable only while the pad holds a mark.
        signatureView.onSigned = {
            signatureClearButton.isEnabled = it
            signatureSaveButton.isEnabled = it
        }

        signatureClearButton.setOnClickListener {
            onClearClicked(it)
        }

        signatureSaveButton.setOnClickListener {
            onConfirmClicked(mode, it)
        }

        // Closes without setting a result, so the caller receives RESULT_CANCELED.
        signatureToolbar.setNavigationOnClickListener {
            onCloseClicked(it)
        }
    }
}

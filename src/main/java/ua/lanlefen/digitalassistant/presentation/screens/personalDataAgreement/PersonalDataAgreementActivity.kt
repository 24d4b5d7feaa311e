/*
 * Shows a personal-data agreement PDF and lets the user either agree or go on to sign it. Callers
 * start it for a result through one of two companion functions. Each packs a Mode, ExistingClient
 * or NewClient, under "extras.mode" using hand-written Parcelable code, and onCreate reads it back
 * into mode. The view model's agreement LiveData drives the screen: it disables the sign button
 * while loading, renders the PDF on success, and shows a toast and logs the error on failure.
 * Agreeing finishes the screen with RESULT_OK directly. Signing passes the mode's data to
 * SignatureActivity with request code 1, and an OK result from there also finishes this screen
 * with RESULT_OK.
 */
package ua.lanlefen.digitalassistant.presentation.screens.personalDataAgreement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.Event
import app.printing.PersonalDataViewModel
import app.resources.ViewIds
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import app.ui.extensions.finishWithResult
import app.ui.extensions.showToast as showError
import logging.ErrorLogger as Logger
import dagger.android.AndroidInjection
import com.pdfview.PDFView
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.signature.SignatureActivity
import ua.lanlefen.domain.models.entity.Client

class PersonalDataAgreementActivity : AppCompatActivity() {

    /**
     * Sealed, so the when in onSignClick covers both variants without an else branch.
     */
    private sealed class Mode {

        data class ExistingClient(
            val client: Client,

            val isVeldarel: Boolean,

            val firstPayment: Float?,

            val monthCount: Int?

        ) : Mode(), Parcelable {
            override fun describeContents() = 0

            /**
             * Each nullable field is written as a 0/1 presence flag, and the value follows only
             * when the flag is 1. For example, firstPayment = 1500f and monthCount = null write
             * client, isVeldarel, then 1, 1500.0, 0. CREATOR must read the values in exactly this
             * order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(client, flags)
                dest.writeInt(if (isVeldarel) 1 else 0)
                if (firstPayment != null) {
                    dest.writeInt(1)
                    dest.writeFloat(firstPayment)
                } else {
                    dest.writeInt(0)
                }
                if (monthCount != null) {
                    dest.writeInt(1)
                    dest.writeInt(monthCount)
                } else {
                    dest.writeInt(0)
                }
            }

            /**
             * Naming the companion CREATOR exposes it as the static CREATOR field that the
             * Parcelable framework looks up.
             */
            companion object CREATOR : Parcelable.Creator<ExistingClient> {
                /**
                 * Each flag read decides whether a value is read next. A 0 flag yields null and
                 * consumes nothing more.
                 */
                override fun createFromParcel(src: Parcel) =
                    ExistingClient(
                        client = src.readParcelable(ExistingClient::class.java.classLoader)!!,
                        isVeldarel = src.readInt() != 0,
                        firstPayment = if (src.readInt() != 0) {
                            src.readFloat()
                        } else {
                            null
                        },
                        monthCount = if (src.readInt() != 0) {
                            src.readInt()
                        } else {
                            null
                        }
                    )

                override fun newArray(size: Int) = arrayOfNulls<ExistingClient>(size)
            }
        }

        data class NewClient(

            val verificationId: String,

            val client: Client,

            val isVeldarel: Boolean

        ) : Mode(), Parcelable {
            override fun describeContents() = 0

            /**
             * The order here (verificationId, client, isVeldarel) must match the reads in
             * createFromParcel.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(verificationId)
                dest.writeParcelable(client, flags)
                dest.writeInt(if (isVeldarel) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<NewClient> {
                override fun createFromParcel(src: Parcel) =
                    NewClient(
                        verificationId = src.readString()!!,
                        client = src.readParcelable(NewClient::class.java.classLoader)!!,
                        isVeldarel = src.readInt() != 0
                    )

                override fun newArray(size: Int) = arrayOfNulls<NewClient>(size)
            }
        }
    }

    companion object {

        /**
         * The result comes back to the caller's onActivityResult under the given requestCode.
         */
        fun startExistingClient(
            activity: AppCompatActivity,
            client: Client,
            isVeldarel: Boolean,
            firstPayment: Float?,
            monthCount: Int?,
            requestCode: Int
        ) {
            // The key "extras.mode" must match the one onCreate reads, and it is shared with
            // startNewClient.
            val intent = Intent(activity, PersonalDataAgreementActivity::class.java)
                .putExtra(
                    "extras.mode", Mode.ExistingClient(
                        client = client,
                        isVeldarel = isVeldarel,
                        firstPayment = firstPayment,
                        monthCount = monthCount
                    )
                )
            activity.startActivityForResult(intent, requestCode)
        }

        fun startNewClient(
            activity: AppCompatActivity,
            verificationId: String,
            client: Client,
            isVeldarel: Boolean,
            requestCode: Int
        ) {
            val intent = Intent(activity, PersonalDataAgreementActivity::class.java)
                .putExtra(
                    "extras.mode",
                    Mode.NewClient(
                        verificationId = verificationId,
                        client = client,
                        isVeldarel = isVeldarel
                    )
                )
            activity.startActivityForResult(intent, requestCode)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    /**
     * Lazy, so viewModelFactory is read only after AndroidInjection.inject has set it.
     */
    private val viewModel: PersonalDataViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this, viewModelFactory)
            .get(PersonalDataViewModel::class.java)
    }

    /**
     * Assigned once in onCreate from the intent and read later by onSignClick.
     */
    private lateinit var mode: Mode

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so viewModelFactory and analytic are set before
        // anything touches them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_data_agreement)

        // The mode extra is required; the screen cannot be shown without it.
        val extras = intent.extras
        require(extras?.containsKey("extras.mode") ?: false) { "Value with key extras.mode not found." }
        requireNotNull(extras)
        check(extras.containsKey("extras.mode")) { "Value with key extras.mode not found." }
        // The extra is unmarshalled through the concrete subclass's CREATOR. The safe cast rejects
        // any value that is not a Mode.
        mode = requireNotNull(extras.get("extras.mode") as? Mode)

        // The observer is registered before the listeners, so state from the view model is
        // rendered from the start.
        viewModel.observeViewModel()
        setListeners()
    }

    /**
     * Written as an extension so the calls read as view model members, while the lifecycle owner
     * is this activity.
     */
    private fun PersonalDataViewModel.observeViewModel() {
        getAgreementResult().observe(this@PersonalDataAgreementActivity, Observer { renderState(it) })
    }

    private fun renderState(result: Result<String>) {
        // The sign button is enabled in every state except Loading, including Failure.
        findViewById<Button>(ViewIds.personalDataSignButton).isEnabled = result !is Loading

        when (result) {
            is Success -> {
                findViewById<PDFView>(ViewIds.personalDataPdfView).fromFile(result.value).show()
            }
            is Failure -> {
                showError(R.string.backend_default_error)
                // The error is logged in addition to the toast, which only shows a generic
                // message.
                Logger.log(result.error)
            }
            is Loading -> Unit
        }
    }

    private fun setListeners() {
        findViewById<Toolbar>(ViewIds.personalDataToolbar).setNavigationOnClickListener { onBackClick(it) }
        findViewById<Button>(ViewIds.personalDataAgreeButton).setOnClickListener { onAgreeClick(it) }
        findViewById<Button>(ViewIds.personalDataSignButton).setOnClickListener { onSignClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onAgreeClick(view: View) {
        analytic.track(Event.PersonalDataReset())
        // Returns RESULT_OK to the caller without going through the signature screen.
        finishWithResult(Activity.RESULT_OK)
    }

    private fun onSignClick(view: View) {
        analytic.track(Event.PersonalDataSign())
        // Copying the lateinit property into a local val lets each branch smart-cast it. Both
        // branches use request code 1, which onActivityResult checks.
        when (val mode = mode) {
            is Mode.ExistingClient -> SignatureActivity.start(
                activity = this,
                client = mode.client,
                isVeldarel = mode.isVeldarel,
                firstPayment = mode.firstPayment,
                monthCount = mode.monthCount,
                requestCode = 1
            )
            is Mode.NewClient -> SignatureActivity.startNewClient(
                activity = this,
                verificationId = mode.verificationId,
                client = mode.client,
                isVeldarel = mode.isVeldarel,
                requestCode = 1
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result under request code 1 closes this screen. A cancel or any other code
        // goes to super, and the agreement stays open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finishWithResult(Activity.RESULT_OK)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}

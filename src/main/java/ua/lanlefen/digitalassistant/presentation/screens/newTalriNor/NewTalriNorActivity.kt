/*
 * Runs a client screen whose behaviour is set by a Mode read from the launch intent, either
 * NewClient or ChangeClient. The view holder pushes user actions into a PublishSubject, and
 * onCreate forwards them to the view model's dispatch. The view model sends back rendered state,
 * errors and effects. Effects either close the screen or open PersonalDataAgreementActivity for a
 * result. A RESULT_OK from that screen is passed on as this activity's own RESULT_OK, and the
 * activity then finishes.
 */
package ua.lanlefen.digitalassistant.presentation.screens.newTalriNor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import newcredit.client.map
import talrinor.TalriNorView as NewTalriNorViewHolder
import newcredit.client.NewTalriNorViewModel
import newcredit.client.NewTalriNorViewModel.Effect as Navigation
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.personalDataAgreement.PersonalDataAgreementActivity
import ua.lanlefen.domain.exception.ApiException
import ua.lanlefen.domain.models.entity.Client
import app.util2.ConnectivityHelper

class NewTalriNorActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: NewTalriNorViewModel

    private lateinit var viewHolder: NewTalriNorViewHolder

    private val disposables = CompositeDisposable()

    /**
     * The view holder emits into this subject. Since a PublishSubject only delivers items emitted
     * after subscription, actions sent before the subscription in onCreate are not forwarded.
     */
    private val actions = PublishSubject.create<NewTalriNorViewHolder.TalriNorAction>()

    private fun observeErrors(viewModel: NewTalriNorViewModel) {
        viewModel.errors.observe(this, Observer {
            showError(it)
        })
    }

    /**
     * Only an ApiException whose wrapper has non-null error text gets the formatted API message. A
     * null throwable, any other exception, or an ApiException with a missing wrapper, error or
     * text falls back to error_unknown.
     */
    private fun showError(throwable: Throwable?) {
        val message = (if (throwable is ApiException)
            throwable.errorWrapper?.error?.text?.let { getString(R.string.label_api_error_format, it) }
        else null) ?: getString(R.string.error_unknown)
        ConnectivityHelper.showMessage(this, message)
    }

    private fun observeNavigation(viewModel: NewTalriNorViewModel) {
        viewModel.effects.observe(this, Observer {
            handleNavigation(it)
        })
    }

    private fun handleNavigation(navigation: Navigation?) {
        navigation ?: return
        // Reset finishes without setting a result. Both agreement branches start the next screen
        // with REQUEST_CLIENT. The existing-client branch passes the payment and month count,
        // while the new-client branch passes a verificationId instead.
        when (navigation) {
            is Navigation.Reset -> finish()
            is Navigation.PersonalDataAgreementExistingClient -> PersonalDataAgreementActivity.startExistingClient(
                    this,
                    navigation.client,
                    navigation.isVeldarel,
                    navigation.firstPayment,
                    navigation.monthCount,
                    REQUEST_CLIENT
            )
            is Navigation.PersonalDataAgreementNewClient -> PersonalDataAgreementActivity.startNewClient(
                    this,
                    navigation.verificationId,
                    navigation.client,
                    navigation.isVeldarel,
                    REQUEST_CLIENT
            )
        }
    }

    /**
     * A cancelled or other result from the agreement screen leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CLIENT -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // The result is set before finish so that it reaches the activity that started
                    // this one.
                    setResult(Activity.RESULT_OK).also { finish() }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_credit_client)

        // The launch mode is required in the intent extras.
        val extras = intent?.extras
        // A missing mode throws IllegalArgumentException, and a value of the wrong type fails at
        // the requireNotNull cast below.
        require(extras?.containsKey(KEY_MODE) == true) { "Value with key $KEY_MODE not found." }
        requireNotNull(extras)
        check(extras.containsKey(KEY_MODE)) { "Value with key $KEY_MODE not found." }
        val mode = requireNotNull(extras.get(KEY_MODE) as? Mode)

        val constraintLayout: ConstraintLayout = findViewById(R.id.newTalriNorMainContainer)
        // The holder gets the shared actions subject, which the subscription at the end of
        // onCreate connects to the view model.
        viewHolder = NewTalriNorViewHolder(constraintLayout, actions)

        val viewModel: NewTalriNorViewModel = ViewModelProvider(this, viewModelFactory)
                .get(NewTalriNorViewModel::class.java)
        viewModel.bindViewState(this, viewHolder::render) { it.map(applicationContext) }
        // This runs on every onCreate, so when the activity is recreated the same view model
        // instance gets setMode again with the same intent mode.
        viewModel.setMode(mode)

        observeNavigation(viewModel)
        observeErrors(viewModel)

        this.viewModel = viewModel

        // The subscription is kept in disposables and forwards each action unchanged.
        disposables.add(actions.subscribe {
            viewModel.dispatch(it)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        viewHolder.dispose()
    }

    companion object Launcher {

        private const val KEY_MODE = ".extras.mode"

        /**
         * This is the code onActivityResult checks for the agreement screen's answer.
         */
        private const val REQUEST_CLIENT = 1

        /**
         * This builds ChangeClient with removeCreditData set to true, carrying the optional first
         * payment and month count.
         */
        fun startWithPayment(
                activity: Activity,
                client: Client,
                firstPayment: Float?,
                monthCount: Int?,
                requestCode: Int
        ) {
            val intent = Intent(activity, NewTalriNorActivity::class.java).apply {
                putExtra(KEY_MODE, Mode.ChangeClient(client, true, firstPayment, monthCount))
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * This builds ChangeClient with removeCreditData set to false and no payment data. The
         * default request code is 0.
         */
        fun startWithClient(activity: Activity, client: Client, requestCode: Int = 0) {
            val intent = Intent(activity, NewTalriNorActivity::class.java).apply {
                putExtra(KEY_MODE, Mode.ChangeClient(client, false, null, null))
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Phone and itn may both be null and are stored as given in NewClient.
         */
        fun startWithNewClient(
                activity: Activity,
                phone: String?,
                itn: String?,
                removeCreditData: Boolean,
                requestCode: Int
        ) {
            val intent = Intent(activity, NewTalriNorActivity::class.java).apply {
                putExtra(KEY_MODE, Mode.NewClient(phone, itn, removeCreditData))
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    sealed class Mode : Parcelable {

        @Parcelize
        data class NewClient(
                val phone: String?,
                val itn: String?,
                val removeCreditData: Boolean
        ) : Mode()

        @Parcelize
        data class ChangeClient(
                val data: Client,
                val removeCreditData: Boolean,
                val firstPayment: Float?,
                val monthCount: Int?
        ) : Mode()
    }
}

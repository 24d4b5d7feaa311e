/*
 * Hosts one client-editing screen. A caller launches it for a result with a change type and a
 * client. onCreate reads both back from the intent extras, prepares the view model and shows the
 * fragment that matches the type. The toolbar's apply button calls the view model's apply, and the
 * activity observes two LiveData streams: one toggles the apply button and one carries the save
 * outcome. On success the updated client goes back to the caller with RESULT_OK; on failure the
 * screen stays open and shows a toast.
 */
package ua.lanlefen.digitalassistant.presentation.screens.clientChange

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import clientchange.ClientChangeToolbar
import clientchange.ClientChangeViewModel
import app.email.ChangeEmailFragment as ClientEmailFragment
import clientname.ClientChangeNameFragment
import clientprofile.ClientBirthDateFragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.ui.extensions.showToast
import javax.inject.Inject
import logging.ErrorLogger
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.Client

class ClientChangeActivity : AppCompatActivity(), HasAndroidInjector {

    /**
     * Picks both the fragment and the toolbar title, so each value must be handled in
     * resolveFragment and resolveTitle, whose when expressions are exhaustive.
     */
    enum class ChangeType { FULL_NAME, BIRTH_DATE, EMAIL }

    companion object {
        /**
         * Opens the full-name editor; startEdit opens BIRTH_DATE and startChange opens EMAIL.
         */
        fun startDetails(activity: Activity, client: Client, requestCode: Int) {
            launch(activity, ChangeType.FULL_NAME, client, requestCode)
        }

        fun startEdit(activity: Activity, client: Client, requestCode: Int) {
            launch(activity, ChangeType.BIRTH_DATE, client, requestCode)
        }

        fun startChange(activity: Activity, client: Client, requestCode: Int) {
            launch(activity, ChangeType.EMAIL, client, requestCode)
        }

        /**
         * These extra keys must match the ones read in onCreate exactly, or onCreate throws.
         */
        private fun launch(activity: Activity, changeType: ChangeType, client: Client, requestCode: Int) {
            val intent = Intent(activity, ClientChangeActivity::class.java)
            intent.putExtra("ua.lanlefen.digitalassistant.extras.client_change.change_type", changeType)
            intent.putExtra("ua.lanlefen.digitalassistant.extras.client_change.client", client)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    private lateinit var viewHolder: ClientChangeToolbar

    private lateinit var viewModel: ClientChangeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before any restored
        // fragment asks this activity's androidInjector to inject it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_change)

        // Both extras are mandatory; a missing or mistyped value aborts the screen
        val changeTypeKey = "ua.lanlefen.digitalassistant.extras.client_change.change_type"
        val changeTypeExtras = intent?.extras
        require(changeTypeExtras?.containsKey(changeTypeKey) == true) { "Value with key $changeTypeKey not found." }
        requireNotNull(changeTypeExtras)
        check(changeTypeExtras.containsKey(changeTypeKey)) { "Value with key $changeTypeKey not found." }
        // A value of another type makes as? yield null, and requireNotNull then throws an
        // IllegalArgumentException instead of a ClassCastException.
        val changeType: ChangeType = requireNotNull(changeTypeExtras.get(changeTypeKey) as? ChangeType)

        val clientKey = "ua.lanlefen.digitalassistant.extras.client_change.client"
        val clientExtras = intent?.extras
        require(clientExtras?.containsKey(clientKey) == true) { "Value with key $clientKey not found." }
        requireNotNull(clientExtras)
        check(clientExtras.containsKey(clientKey)) { "Value with key $clientKey not found." }
        val client: Client = requireNotNull(clientExtras.get(clientKey) as? Client)

        val viewModel = ViewModelProviders.of(this, viewModelFactory)[ClientChangeViewModel::class.java]
        // The view model gets the client and type before any observer or apply click can reach it.
        viewModel.prepare(client, changeType)

        // These observers are registered before viewHolder is assigned. LiveData only delivers to
        // an owner that is at least STARTED, so their callbacks run after onCreate has set
        // viewHolder.
        observeLoading(viewModel)
        observeResult(viewModel)

        this.viewModel = viewModel
        viewHolder = ClientChangeToolbar(findViewById<CoordinatorLayout>(R.id.sysaNixMainContainer)).setup {
            setToolbarTitle(resolveTitle(changeType))
            setApplyChangesVisible(false)
            // This reads the viewModel field assigned above, not the local, so the field must be
            // set before the click can fire.
            setOnApplyClick { this@ClientChangeActivity.viewModel.apply(changeType) }
            setOnBackClick { onBackPressed() }
        }

        showFragment(resolveFragment(changeType, client))
    }

    private fun observeLoading(viewModel: ClientChangeViewModel) {
        // A null emission counts as false and hides the apply button.
        viewModel.transformedValidationResult.observe(this) { isLoading ->
            viewHolder.setApplyChangesVisible(isLoading ?: false)
        }
    }

    private fun observeResult(viewModel: ClientChangeViewModel) {
        viewModel.currentClient.observe(this) { resource ->
            when (resource) {
                is Loading -> viewHolder.setProgressVisible(true)
                is Success -> {
                    viewHolder.setProgressVisible(false)
                    // Success ends the screen, and the caller receives the client in
                    // onActivityResult under its request code.
                    finishWithClient(resource.value)
                }
                is Failure -> {
                    // Failure keeps the screen open so apply can be pressed again. The user sees
                    // only a generic message, while the full error goes to ErrorLogger.
                    viewHolder.setProgressVisible(false)
                    showToast(R.string.client_error_unknown)
                    ErrorLogger.log(resource.error)
                }
            }
        }
    }

    private fun finishWithClient(value: Client) {
        val intent = Intent()
        // Callers must read this result key, which differs from the extra key used to launch with
        // the client.
        intent.putExtra("ua.lanlefen.digitalassistant.result.client_change", value)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Exposes the injected dispatcher so child fragments can be injected through this activity.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    private fun resolveFragment(changeType: ChangeType, client: Client): Fragment = when (changeType) {
        ChangeType.FULL_NAME -> ClientChangeNameFragment.newInstance(client)
        ChangeType.BIRTH_DATE -> ClientBirthDateFragment.newInstance(client)
        ChangeType.EMAIL -> ClientEmailFragment.newInstance(client)
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            // replace removes whatever fragment is already in the container, so recreating the
            // activity shows a fresh instance instead of stacking a second one.
            replace(R.id.clientInfoFragmentsContainer, fragment)
        }.commit()
    }

    private fun resolveTitle(changeType: ChangeType): String {
        val stringId = when (changeType) {
            ChangeType.FULL_NAME -> R.string.client_change_full_name
            ChangeType.BIRTH_DATE -> R.string.client_change_birth_date
            ChangeType.EMAIL -> R.string.client_change_email
        }
        return getString(stringId)
    }
}

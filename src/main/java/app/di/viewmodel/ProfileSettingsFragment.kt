/*
 * Shows the profile settings screen and turns its user actions into navigation, dialogs and
 * toasts. Dagger injects the ViewModel factory in onAttach, onCreate builds the ViewModel and
 * onCreateView takes the Router from the parent fragment, so all three are ready before
 * onViewCreated starts observing. ProfileStateMapper maps each State into a ViewState whose
 * callbacks call back into the ViewModel, and ProfileSettingsViewHolder renders it. Actions from
 * the ViewModel then go to the host's Navigator, to the parent Router or to local UI such as the
 * logout dialog.
 */
package app.di.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.dialog2.InfoDialog
import app.ui.extensions.openUrlFromResource
import app.ui.extensions.routerOf
import app.ui.extensions.showToastRes
import navigation.Router
import javax.inject.Inject
import app.container.ScreenFactory
import ua.lanlefen.digitalassistant.R
import dagger.android.support.AndroidSupportInjection

class ProfileSettingsFragment : Fragment() {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	private lateinit var viewModel: ProfileSettingsViewModel
	private lateinit var navigator: Navigator
	private lateinit var router: Router

	override fun onAttach(context: Context) {
		// Injection runs before super.onAttach, so viewModelFactory is already set when onCreate
		// uses it.
		AndroidSupportInjection.inject(this)
		super.onAttach(context)

		// The host context must implement Navigator. Any other host makes attaching fail with a
		// ClassCastException that names the context.
		navigator =
			context as? Navigator
				?: throw ClassCastException("$context must implement ProfileSettingsFragment.Navigator")
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The ViewModel is scoped to this fragment, so the same instance outlives view recreation
		// and keeps its state.
		viewModel = ViewModelProvider(this, viewModelFactory)
			.get(ProfileSettingsViewModel::class.java)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		// requireParentFragment throws if this fragment is not nested in another fragment. The
		// Router is read again each time the view is created.
		router = requireParentFragment().routerOf()

		return inflater.inflate(R.layout.fragment_profile_settings, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val viewHolder = ProfileSettingsViewHolder(view)

		// Observation is tied to the view lifecycle. The trailing lambda maps each State into the
		// ViewState that render takes.
		viewModel.observeState(viewLifecycleOwner, viewHolder::render) { state ->
			ProfileStateMapper.mapState(state!!, viewModel)
		}

		viewModel.observeActions()
		viewModel.observeInventoryCount()
	}

	/**
	 * Written as an extension so actions can be read without a prefix. Each action goes to the
	 * Navigator, to the parent Router or to local UI.
	 */
	fun ProfileSettingsViewModel.observeActions() {
		actions.observe(viewLifecycleOwner) {
			when (it) {
				ProfileSettingsViewModel.Action.Feedback -> requireContext().openUrlFromResource(R.string.feedback_url)
				ProfileSettingsViewModel.Action.Bot -> openBotLink()
				ProfileSettingsViewModel.Action.Markdown -> router.navigateTo(ScreenFactory.markdownScreenFactory())

				// LogoutDialog only asks for confirmation. Navigation to logout happens only on
				// the separate Logout action.
				ProfileSettingsViewModel.Action.LogoutDialog -> showLogoutDialog()
				ProfileSettingsViewModel.Action.Logout -> navigator.openLogout()

				ProfileSettingsViewModel.Action.TechnicalSettings -> navigator.openTechnicalSettings()
				ProfileSettingsViewModel.Action.Exit -> router.exit()
				ProfileSettingsViewModel.Action.Protection -> navigator.openProtectionSettings()
				ProfileSettingsViewModel.Action.Inventory -> router.navigateTo(ScreenFactory.inventoryScreenFactory())

				else -> Unit
			}
		}
	}

	fun ProfileSettingsViewModel.observeInventoryCount() {
		// Each emitted value is passed to showToastRes. The qualified this is needed because
		// inside this extension the plain this is the ViewModel.
		inventoryCount.observe(viewLifecycleOwner) { this@ProfileSettingsFragment.showToastRes(it) }
	}

	private fun showLogoutDialog() {
		InfoDialog.show(requireContext()) {
			setTitle(R.string.logout_information_alert_title)
			setMessage(R.string.logout_information_alert_message)

			// Confirming dismisses the dialog and then asks the ViewModel to log out. The negative
			// button only dismisses it.
			setPositiveButton(R.string.logout_information_alert_action_positive) { dialogInterface, _ ->
				dialogInterface.dismiss()
				viewModel.logout()
			}

			setNegativeButton(R.string.logout_information_alert_action_negative) { dialogInterface, _ ->
				dialogInterface.dismiss()
			}
		}
	}

	private fun openBotLink() {
		val link = this.getString(R.string.profile_bot_link).toUri()
		val intent =
			Intent(Intent.ACTION_VIEW, link)

		// If no app can handle the link, startActivity throws. The failure is shown as a toast
		// instead of crashing the screen.
		runCatching { startActivity(intent) }
			.onFailure { showToastRes(R.string.profile_bot_error) }
	}

	/**
	 * The host activity implements this for screens it opens itself, outside the parent fragment's
	 * Router.
	 */
	interface Navigator {
		fun openLogout()
		fun openTechnicalSettings()
		fun openProtectionSettings()
	}

	companion object {
		fun create() = ProfileSettingsFragment()
	}
}

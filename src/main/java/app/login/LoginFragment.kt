package app.login

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import keyboard.KeyboardHelper
import keyboard.KeyboardListener

import app.util2.ConnectivityHelper
import app.util2.ToastHelper

import permissions.createFragmentPermissionRequester

import ui.getViewLifecycleScope

import app.dialog2.VerificationTypeDialog

import host.VerificationHost

import navigation.Router

import decoration.DiInjector

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.authorization.AuthorizationActivity

class LoginFragment : Fragment() {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	private lateinit var viewModel: RenroTixViewModel

	private lateinit var viewHolder: LoginViewHolder
	private lateinit var router: Router

	private val disposable = CompositeDisposable()

	private lateinit var keyboardListener: KeyboardListener

	override fun onAttach(context: Context) {
		// Injection runs before super.onAttach, so viewModelFactory is set by the time onCreate
		// builds the view model.
		DiInjector.inject(this)
		super.onAttach(context)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel = ViewModelProvider(this, viewModelFactory).get(RenroTixViewModel::class.java)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		router = ConnectivityHelper.createRouter(requireActivity())
		return inflater.inflate(R.layout.fragment_authorization_login, container, false)
	}

	override fun onDestroyView() {
		viewHolder.clearCallbacks()
		// clear() rather than dispose() keeps the container reusable, since the fragment outlives
		// its view and bindLoginInputs adds to it again.
		disposable.clear()
		KeyboardHelper.unregister(keyboardListener)
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewHolder = LoginViewHolder(view).also { holder -> bindLoginInputs(holder) }
		// Registered after viewHolder is assigned, because the callback uses it; the expanded flag
		// is the inverse of the listener's value.
		keyboardListener = KeyboardHelper.register(requireActivity(), view) {
			viewHolder.setExpanded(!it)
		}

		viewModel.observeViewState(
			owner = viewLifecycleOwner,
			render = viewHolder::render,
			create = { state -> state.create(requireContext(), viewModel) }
		)

		observeNavigation(viewModel)
		observeErrors(viewModel)

		viewModel.load()
		viewHolder.setUsername(viewModel.username)

		requestPermissions()
	}

	private fun bindLoginInputs(holder: LoginViewHolder) {
		// combineLatest emits only once both inputs have emitted, then again on every change of
		// either.
		Observable.combineLatest(
			holder.usernameInput,
			holder.passwordInput
		) { username, password ->
			username to password
		}
			.subscribe(
				{ viewModel.onCredentialsChanged(it.first.toString(), it.second.toString()) }
			)
			.addTo(disposable)
	}

	private fun requestPermissions() {
		// POST_NOTIFICATIONS is a runtime permission only from API 33; older versions need no
		// request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// This runs in the view lifecycle scope, so the one-second wait and the request are
			// cancelled if the view is destroyed first.
			getViewLifecycleScope().launch {
				delay(1000)
				createFragmentPermissionRequester(this@LoginFragment).request(
					Manifest.permission.POST_NOTIFICATIONS,
					onGranted = { },
					onRevoked = { }
				)
			}
		}
	}

	private fun observeNavigation(viewModel: RenroTixViewModel) {
		viewModel.navigation.observe(viewLifecycleOwner) { state ->
			when (state) {
				is RenroTixViewModel.BonusesConfirmState.ToCode -> router.navigate(AuthorizationActivity.Screens.codeScreen())

				is RenroTixViewModel.BonusesConfirmState.ToMessage ->
					router.navigate(
						AuthorizationActivity.Screens.messageVerificationScreen(
							phoneNumber = state.phone,
							firstName = state.firstName,
							lastName = state.lastName,
							clientId = state.clientId
						)
					)

				is RenroTixViewModel.BonusesConfirmState.ToCall ->
					router.navigate(
						AuthorizationActivity.Screens.callVerificationScreen(
							phoneNumber = state.phone,
							firstName = state.firstName,
							lastName = state.lastName,
							clientId = state.clientId
						)
					)

				is RenroTixViewModel.BonusesConfirmState.Close -> {
					(requireActivity() as? VerificationHost)?.close()
				}

				is RenroTixViewModel.BonusesConfirmState.ShowSelection -> {
					val parent = requireActivity()
					val tag = VerificationTypeDialog::class.simpleName
					// An existing dialog with this tag is reused, and its actions are set again so
					// they use the current state.
					val dialog = parent.supportFragmentManager.findFragmentByTag(tag) as? VerificationTypeDialog
						?: VerificationTypeDialog.create(
							titleResId = R.string.auth_selection_dialog_title,
							subtitleResId = R.string.auth_selection_dialog_subtitle,
							iconResId = R.drawable.ic_verification_type
						)
					dialog.setPrimaryAction { viewModel.performAction(state.primaryValue()) }
					dialog.setSecondaryAction { viewModel.performAction(state.secondaryValue()) }
					// Prevents adding the same dialog fragment twice when this state repeats.
					if (!dialog.isAdded) {
						dialog.show(parent.supportFragmentManager, tag)
					}
				}
			}
		}
	}

	private fun observeErrors(viewModel: RenroTixViewModel) {
		// Every error shows the same generic toast; the emitted value is not inspected.
		viewModel.errors.observe(viewLifecycleOwner) {
			ToastHelper.showToast(this, R.string.backend_default_error)
		}
	}

	companion object {

		fun newInstance(): LoginFragment = LoginFragment()
	}
}

/*
 * Login screen fragment. It is injected on attach, gets a LoginViewModel from the injected
 * factory, and inflates the login layout. Once the view exists, it passes username and password
 * changes to the view model and renders view state. View-model events lead to shop selection, code
 * or call verification screens, a verification-type dialog, or reporting authorization to the
 * host. Any error shows a generic toast. The host activity must implement RouterHost.
 * Subscriptions, the keyboard listener and view-holder callbacks are released in onDestroyView.
 */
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

import app.gesture.KeyboardVisibilityListener as KeyboardListener
import app.gesture.attachKeyboardListener
import app.gesture.detachKeyboardListener

import app.util2.ToastHelper

import app.state.createFragmentPermissionRequester

import app.ui.getViewLifecycleScope

import app.dialog2.VerificationTypeDialog

import sc.CallVerificationHost

import navigation.Router

import dagger.android.support.AndroidSupportInjection
import login.LoginViewModel
import rc.RouterHost

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.authorization.AuthorizationActivity

class LoginFragment : Fragment() {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	private lateinit var viewModel: LoginViewModel

	private lateinit var viewHolder: LoginViewHolder
	private lateinit var router: Router

	private val disposable = CompositeDisposable()

	private lateinit var keyboardListener: KeyboardListener

	override fun onAttach(context: Context) {
		// Injection runs before super.onAttach, so viewModelFactory is set before onCreate reads
		// it.
		AndroidSupportInjection.inject(this)
		super.onAttach(context)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Scoped to the fragment rather than its view, so the same view model outlives a destroyed
		// and recreated view.
		viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		// Throws ClassCastException if the host activity is not a RouterHost.
		router = (requireActivity() as RouterHost).router
		return inflater.inflate(R.layout.fragment_authorization_login, container, false)
	}

	override fun onDestroyView() {
		viewHolder.clearCallbacks()
		// clear, not dispose, keeps the CompositeDisposable usable for the next view this fragment
		// may create.
		disposable.clear()
		keyboardListener.detachKeyboardListener()
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewHolder = LoginViewHolder(view).also { holder -> bindLoginInputs(holder) }
		keyboardListener = requireActivity().attachKeyboardListener(view) {
			// The holder's expanded flag is set to the negation of the flag the listener passes.
			viewHolder.setExpanded(!it)
		}

		viewModel.observeViewState(
			viewLifecycleOwner,
			viewHolder::render,
			{ state -> create(state!!, requireContext(), viewModel) }
		)

		observeNavigation(viewModel)
		observeErrors(viewModel)

		// Observers are registered before initState and the username prefill, so whatever these
		// produce already has handlers attached.
		viewModel.initState()
		viewHolder.setUsername(viewModel.getUsername())

		requestPermissions()
	}

	private fun bindLoginInputs(holder: LoginViewHolder) {
		// combineLatest emits only after both inputs have emitted at least once, then on every
		// change to either; both values are passed on as strings.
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
		// POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
		// versions skip the request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getViewLifecycleScope().launch {
				// The one-second wait runs in the view lifecycle scope, so the request is
				// cancelled along with that scope.
				delay(1000)
				createFragmentPermissionRequester(this@LoginFragment).request(
					Manifest.permission.POST_NOTIFICATIONS,
					onGranted = { },
					onDenied = { }
				)
			}
		}
	}

	private fun observeNavigation(viewModel: LoginViewModel) {
		// Completed uses a safe cast, so it does nothing when the activity is not a
		// CallVerificationHost; Idle does nothing at all.
		viewModel.getEvents().observe(viewLifecycleOwner) { state ->
			when (state) {
				is LoginViewModel.Event.ShopSelection -> router.navigateTo(AuthorizationActivity.Screens.registrationScreen())

				is LoginViewModel.Event.MessageVerification ->
					router.navigateTo(
						AuthorizationActivity.Screens.codeVerificationScreen(
							state.sessionId,
							state.username,
							state.phone,
							state.secondsToCallVerificationLeft
						)
					)

				is LoginViewModel.Event.CallVerification ->
					router.navigateTo(
						AuthorizationActivity.Screens.callVerificationScreen(
							state.sessionId,
							state.username,
							state.phone,
							state.secondsToMessageVerificationLeft
						)
					)

				is LoginViewModel.Event.Completed -> {
					(requireActivity() as? CallVerificationHost)?.onAuthorized()
				}

				is LoginViewModel.Event.VerificationType -> {
					val parent = requireActivity()
					val tag = VerificationTypeDialog::class.simpleName
					// Looking the dialog up by tag reuses an existing instance when the event
					// arrives again, for example after recreation, instead of stacking a second
					// copy.
					val dialog = parent.supportFragmentManager.findFragmentByTag(tag) as? VerificationTypeDialog
						?: VerificationTypeDialog.newInstance(
							titleId = R.string.auth_selection_dialog_title,
							subtitleId = R.string.auth_selection_dialog_subtitle,
							iconId = R.drawable.ic_verification_type
						)
					// Actions are set on every event because a dialog restored by the fragment
					// manager does not carry the earlier lambdas.
					dialog.setPrimaryAction { viewModel.postEvent(state.callAction) }
					dialog.setSecondaryAction { viewModel.postEvent(state.messageAction) }
					// show runs only when the dialog is not yet added, so an event repeated while
					// it is visible only rebinds its actions.
					if (!dialog.isAdded) {
						dialog.show(parent.supportFragmentManager, tag)
					}
				}

				is LoginViewModel.Event.Idle -> Unit
			}
		}
	}

	private fun observeErrors(viewModel: LoginViewModel) {
		viewModel.getErrors().observe(viewLifecycleOwner) {
			// Every emission shows the same generic message; the error value itself is ignored.
			ToastHelper.showToast(this, R.string.backend_default_error)
		}
	}

	companion object {

		fun newInstance(): LoginFragment = LoginFragment()
	}
}

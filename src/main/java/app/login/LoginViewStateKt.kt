/*
 * Turns the view model's State into the LoginViewHolder.ViewState that render draws, resolving
 * validation results and login failures to localized strings. The click lambdas it builds call
 * back into the view model, so each rendered state carries handlers bound to that state's values.
 */
package app.login

import android.content.Context
import api.error.UnmappedException
import app.ui.state.Failure
import app.ui.state.Loading
import app.validation.ErrorType
import app.validation.Invalid as InvalidResult
import login.LoginViewModel
import app.validation.ValidResult
import ua.lanlefen.digitalassistant.BuildConfig
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.exception.ApiException
import ua.lanlefen.domain.exception.InvalidCredentialsException

fun create(state: LoginViewModel.State, context: Context, viewModel: LoginViewModel): LoginViewHolder.ViewState {

    // Only an Invalid result yields text, and an EMPTY error maps to null so a blank field shows
    // no message.
    val usernameErrorText: String? = state.usernameValidation.validate().let {
        when (val v = it as? InvalidResult) {
            null -> null
            else -> when (v.errorType) {
                ErrorType.LENGTH -> context.getString(R.string.login_username_length_error)
                ErrorType.SYMBOLS -> context.getString(R.string.login_username_symbols_error)
                ErrorType.EMPTY -> null
            }
        }
    }
    val passwordErrorText: String? = state.passwordValidation.validate().let {
        when (val v = it as? InvalidResult) {
            null -> null
            else -> when (v.errorType) {
                ErrorType.LENGTH -> context.getString(R.string.login_password_length_error)
                ErrorType.SYMBOLS -> context.getString(R.string.login_password_symbols_error)
                ErrorType.EMPTY -> null
            }
        }
    }

    // Any status that is not a Failure, such as Loading, produces no common error.
    val commonErrorText: String? = state.loginStatus.let {
        when (val f = it as? Failure) {
            null -> null
            else -> when (f.error) {
                is InvalidCredentialsException -> context.getString(R.string.login_credentials_error)
                is UnmappedException -> context.getString(R.string.login_no_types_error)
                else -> context.getString(R.string.login_unexpected_error, (f.error as? ApiException)?.getXRayId() ?: "")
            }
        }
    }
    // Wrong credentials tint the input underlines red
    val underLineTextInputColor: Int = state.loginStatus.let { (it as? Failure)?.error is InvalidCredentialsException}
        .let { b -> if (b) R.color.accent_red else R.color.aluminium_gray }

    // Enter is enabled only when both validations return ValidResult and a shop is set; the
    // sign-in lambda passes the field values held in this state, not the live widget text.
    return LoginViewHolder.ViewState(
        state.shop?.name,
        usernameErrorText,
        passwordErrorText,
        state.usernameValidation.validate() is ValidResult && state.passwordValidation.validate() is ValidResult && state.shop != null,
        { viewModel.signIn(state.usernameValidation.value, state.passwordValidation.value) },
        { viewModel.postEvent(LoginViewModel.Event.ShopSelection) },
        commonErrorText,
        state.loginStatus is Loading,
        context.getString(R.string.authorization_label_powered_by_format, BuildConfig.VERSION_NAME),
        underLineTextInputColor)
}

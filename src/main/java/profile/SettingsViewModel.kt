/*
 * Drives a settings screen by keeping a ViewState with a clear-cache status, a logout status and
 * an inventory count, which it changes through dispatch from StateViewModel. The init block
 * watches the inventory count for the whole life of the model. clearCache and logOut each set
 * their status to loading when subscribed, then to success or failure. One-shot string resource
 * ids go out through messages and screen targets through navigation. All subscriptions are held in
 * one CompositeDisposable, which onCleared disposes.
 */
package profile

import androidx.lifecycle.LiveData
import ab.Logger
import c8.CompositeDisposable
import io.reactivex.Completable
import livedata.SingleEventLiveData
import app.paging.Schedulers
import lc.AuthUseCase
import lc.ComparisonUseCase
import lc.InventoryUseCase
import lc.ProfileUseCase
import lc.UserUseCase
import app.ui.state.Result
import app.ui.state.StateViewModel
import app.domain.basket.BasketRepository
import app.domain.client.ClientRepository
import ua.lanlefen.digitalassistant.R
import y8.addTo

class SettingsViewModel(
    private val authUseCase: AuthUseCase,
    private val userUseCase: UserUseCase,
    private val clientUseCase: ClientRepository,
    private val basketUseCase: BasketRepository,
    private val comparisonUseCase: ComparisonUseCase,
    private val inventoryUseCase: InventoryUseCase,
    private val profileUseCase: ProfileUseCase,
    private val schedulers: Schedulers,
    initialState: ViewState
) : StateViewModel<SettingsViewModel.ViewState>(
    schedulers, initialState
) {
    /**
     * Starts with both statuses null and a count of zero, so no operation shows as running until
     * one is subscribed.
     */
    constructor(
        authUseCase: AuthUseCase,
        userUseCase: UserUseCase,
        clientUseCase: ClientRepository,
        basketUseCase: BasketRepository,
        comparisonUseCase: ComparisonUseCase,
        inventoryUseCase: InventoryUseCase,
        profileUseCase: ProfileUseCase,
        schedulers: Schedulers
    ) : this(
        authUseCase, userUseCase, clientUseCase, basketUseCase, comparisonUseCase,
        inventoryUseCase, profileUseCase, schedulers, ViewState(null, null, 0)
    )

    /**
     * A null status means the action has not run yet in this model. A finished Result stays until
     * the next run sets it back to loading.
     */
    data class ViewState(
        val clearCacheStatus: Result<Unit>?,
        val logOutStatus: Result<Unit>?,
        val inventoryCount: Int
    )

    enum class NavigationTarget {
        Exit,
        Feedback,
        Logout, LogoutDialog,
        TechnicalSettings,
        Bot, Inventory, Protection, Markdown
    }

    private val disposables = CompositeDisposable()

    /**
     * Holds string resource ids, not text. Success and error messages share this one stream.
     */
    private val _messages = SingleEventLiveData<Int>()
    val messages: LiveData<Int> get() = _messages

    private val _navigation = SingleEventLiveData<NavigationTarget>()
    val navigation: LiveData<NavigationTarget> get() = _navigation

    init {
        // An error from the count stream is only logged. The subscription then ends, so the count
        // keeps its last value.
        inventoryUseCase.observeCount()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(
                { count -> dispatch { copy(inventoryCount = count) } },
                { Logger.logError(it) }
            )
            .addTo(disposables)
    }

    fun clearCache() {
        // Wipes the locally stored user, client, basket, settings and comparison data
        Completable.v(
            userUseCase.clearUserData(),
            clientUseCase.clearClients(),
            basketUseCase.clearCache(),
            userUseCase.clearUserSettings(),
            comparisonUseCase.clearComparison()
        )
            .F(schedulers.io())
            .w(schedulers.mainThread())
            .doOnSubscribe { dispatch { copy(clearCacheStatus = Result.loading()) } }
            .subscribe(
                { onCacheCleared() },
                { error ->
                    dispatch { copy(clearCacheStatus = Result.failure(error)) }
                    showError(error)
                }
            )
            .addTo(disposables)
    }

    /**
     * On success the status turns to success before Logout is sent, so the screen sees both. On
     * failure no navigation happens.
     */
    fun logOut() {
        authUseCase.logOut()
            .F(schedulers.io())
            .w(schedulers.mainThread())
            .doOnSubscribe { dispatch { copy(logOutStatus = Result.loading()) } }
            .subscribe(
                { onLogOutDone() },
                { error ->
                    dispatch { copy(logOutStatus = Result.failure(error)) }
                    showError(error)
                }
            )
            .addTo(disposables)
    }

    private fun onCacheCleared() {
        dispatch { copy(clearCacheStatus = Result.success(Unit)) }
        // The state is updated first and then the success message is posted.
        _messages.value = R.string.profile_settings_clear_cache_success
    }

    private fun onLogOutDone() {
        dispatch { copy(logOutStatus = Result.success(Unit)) }
        navigateTo(NavigationTarget.Logout)
    }

    /**
     * Public, so the screen can send any target itself, such as LogoutDialog. logOut only ever
     * sends Logout.
     */
    fun navigateTo(to: NavigationTarget) {
        _navigation.value = to
    }

    /**
     * Every failure posts the same generic message id, whatever the error, and the error is also
     * recorded.
     */
    private fun showError(e: Throwable) {
        _messages.value = R.string.backend_default_error
        Logger.recordError(e)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops the count stream and any clear or logout still running, so their
        // callbacks cannot change the state after the model is cleared.
        disposables.dispose()
    }
}

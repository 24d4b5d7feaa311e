/*
 * Keeps the profile screen's state as one immutable State value, which init, the two Rx streams
 * and toggleEmployeeExpanded replace through updateState. On construction it copies the user
 * login, then subscribes to the new-notifications count and to the rating fetch; both work on the
 * io scheduler and deliver on the main thread. Navigation requests go through a throttled event
 * holder, read as eventsLive, and some are also sent to analytics. All subscriptions share one
 * CompositeDisposable, which onCleared disposes.
 */
package di.dialog

import javax.inject.Inject
import androidx.lifecycle.LiveData
import app.analytics.AnalyticsTracker
import app.container.ThrottledLiveData
import app.usecase.ProfileUseCase
import app.repository3.UserUseCase
import app.paging.Schedulers
import app.ui.state.Result
import app.ui.state.StateViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber
import ua.lanlefen.digitalassistant.domain.model.network.RMissionRatingResponse

class ProfileViewModel constructor(
    profileUseCase: ProfileUseCase,
    userUseCase: UserUseCase,
    private val analytics: AnalyticsTracker,
    schedulers: Schedulers,
    initialState: State = State(
        ratingResponse = null,
        expandedEmployeesIds = emptySet(),
        userLogin = "",
        notificationsCount = 0
    )
) : StateViewModel<ProfileViewModel.State>(schedulers, initialState) {

    /**
     * Builds the same empty State as the primary constructor's default: no ratings, no expanded
     * ids, an empty login and zero notifications.
     */
    @Inject constructor(profileUseCase: ProfileUseCase, userUseCase: UserUseCase, analytics: AnalyticsTracker, schedulers: Schedulers) :
        this(profileUseCase, userUseCase, analytics, schedulers, State(null, emptySet(), "", 0))
    private val disposables = CompositeDisposable()
    private val events = ThrottledLiveData<ProfileEvent>()
    val eventsLive: LiveData<ProfileEvent>
        get() = events.getLiveData()

    init {
        // The throttled subscription joins the same CompositeDisposable, so onCleared ends it with
        // the data streams.
        disposables += events.subscribeThrottled()
        updateState {
            it.copy(userLogin = userUseCase.login)
        }
        // Errors are only logged, so the count keeps its last value, or 0 if none arrived.
        disposables += profileUseCase.newNotificationsCount()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({
                updateState { s -> s.copy(notificationsCount = it) }
            }, {
                Timber.e(it)
            })

        disposables += profileUseCase.fetchRMissionRatings()
            .doOnSubscribe {
                updateState { s -> s.copy(ratingResponse = Result.loading()) }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({
                updateState { s -> s.copy(ratingResponse = Result.success(it)) }
            }, { e ->
                updateState { s -> s.copy(ratingResponse = Result.failure(e)) }
                Timber.e(e)
            })
    }

    fun toggleEmployeeExpanded(id: String) {
        // Each call flips one id, for example {"a"} becomes {} for "a" and {"a","b"} for "b".
        updateState { s ->
            if (s.expandedEmployeesIds.contains(id)) {
                s.copy(expandedEmployeesIds = s.expandedEmployeesIds - id)
            } else {
                s.copy(expandedEmployeesIds = s.expandedEmployeesIds + id)
            }
        }
    }

    fun navigate(to: ProfileEvent) {
        // Every event is posted, and only then mapped for analytics.
        events.post(to)
        trackEvent(to)
    }

    // Only some navigation events are reported to analytics.
    private fun trackEvent(event: ProfileEvent) {
        // The when is an expression over a sealed class, so adding a ProfileEvent subclass fails
        // to compile until it is mapped here.
        val analyticsEvent = when (event) {
            is ProfileEvent.Back -> AnalyticsTracker.Event.PushMessages()
            is ProfileEvent.Rating -> AnalyticsTracker.Event.PurseCategoryOpen()
            is ProfileEvent.Close -> null
        }
        if (analyticsEvent != null) analytics.track(analyticsEvent)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops the streams, so no later callback calls updateState.
        disposables.dispose()
    }

    /**
     * ratingResponse is null only until init subscribes to the rating fetch.
     */
    data class State(
        val ratingResponse: Result<List<RMissionRatingResponse.Rating>>?,
        val expandedEmployeesIds: Set<String>,
        val userLogin: String,
        val notificationsCount: Int
    )

    sealed class ProfileEvent {
        object Back : ProfileEvent()
        data class Rating(val categoryId: String) : ProfileEvent()
        object Close : ProfileEvent()
    }

}

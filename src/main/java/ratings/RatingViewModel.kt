/*
 * Loads the seller rating through ProfileUseCase and publishes it to the fragment as Loading, then
 * Success or Failure, in a LiveData. The request works on the io scheduler and delivers on the
 * main thread. Its subscription is held in a CompositeDisposable that onCleared disposes.
 */
package ratings

import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.paging.Schedulers
import app.ui.state.Result
import app.usecase.ProfileUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import ua.lanlefen.digitalassistant.domain.model.network.SellerRating

class RatingViewModel @Inject constructor(
        private val profileUseCase: ProfileUseCase,
        private val scheduler: Schedulers
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val ratings = MutableLiveData<Result<SellerRating>>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun getRatings(): LiveData<Result<SellerRating>> = ratings

    /**
     * Each call starts a new request and emits Loading on subscription, before any result arrives.
     */
    fun fetchRating() {
        profileUseCase
            .getSellerRating()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .doOnSubscribe { ratings.value = Result.loading() }
            .subscribe({ r -> ratings.value = Result.success(r) },
                { t -> ratings.value = Result.failure(t) })
            .addTo(disposables)
    }
}

/*
 * Loads the personal data agreement text when created and exposes its progress as LiveData holding
 * loading, success or failure results. The request runs on the io scheduler and results are
 * delivered on the main thread; subscriptions are collected and disposed in onCleared.
 */
package app.printing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.paging.Schedulers
import app.ui.state.Result
import app.usecase.PrintingUseCase
import javax.inject.Inject

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class PersonalDataViewModel @Inject constructor(
    private val printingUseCase: PrintingUseCase,
    private val schedulers: Schedulers
) : ViewModel() {

    private val agreementResult = MutableLiveData<Result<String>>()
    private val disposables = CompositeDisposable()

    init {
        loadPersonalDataAgreement()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Can be called again to retry; each call first sets loading, then success or failure.
     */
    fun loadPersonalDataAgreement() {
        printingUseCase.getPersonalDataAgreement()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.mainThread)
            .doOnSubscribe { agreementResult.value = Result.loading() }
            .subscribe(
                { agreementResult.value = Result.success(it) },
                { agreementResult.value = Result.failure(it) }
            )
            .addTo(disposables)
    }

    fun getAgreementResult(): LiveData<Result<String>> {
        return agreementResult
    }
}

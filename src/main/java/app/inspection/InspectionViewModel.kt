/*
 * Holds the editable list of inspection reports for a basket, checks their comments, and saves
 * them through BasketRepository. initialize loads the basket on the io scheduler and places the
 * result in two LiveData: inspectionReports, set only there and meant for the list, and reports,
 * which updateComment and updateStatus replace on every edit. commentsValid and save both read
 * reports, so they see edits that never reach inspectionReportsLiveData. Subscriptions are
 * collected in one CompositeDisposable that is disposed in onCleared.
 */
package app.inspection

import androidx.lifecycle.LiveData
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.basket2.BasketRepository
import app.ui.extensions.replaceWhere
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign
import logging.ErrorLogger
import app.ui.state.Result as Resource
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.domain.models.InspectionReport
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketInspectionReportEntity
import ua.lanlefen.domain.models.network.Basket
import app.validation.FieldType
import app.validation.ValidationResult
import app.validation.FieldValidator
import app.validation.Invalid as InvalidField

class InspectionViewModel @Inject constructor(
    private val basketUseCase: BasketRepository,
    private val validator: FieldValidator,
    private val schedulers: SchedulerProvider
) : ViewModel() {

    /**
     * Starting with an empty list is what lets currentReports use checkNotNull, since every later
     * assignment stores a non-null list.
     */
    private val reports: MutableLiveData<List<InspectionReport>> = MutableLiveData<List<InspectionReport>>()
        .apply { value = emptyList() }

    private val currentReports: List<InspectionReport>
        get() = checkNotNull(reports.value)
    private val inspectionReports = MutableLiveData<List<InspectionReport>>()
    private val saveResult = MutableLiveData<Resource<Unit>>()
    private val disposables = CompositeDisposable()

    /**
     * A null comment is validated as an empty string; the getter builds a new lambda on every
     * read.
     */
    val commentValidationRule: (String?) -> ValidationResult
        get() = {
            validator.validate(it.orEmpty(), FieldType.INSPECTION_REPORT_COMMENT, true)
        }

    // False as soon as an unpacked report has an invalid comment.
    val commentsValid: LiveData<Boolean>
        get() = reports.map { reports ->
            reports.all {
                it.state != Basket.InspectionReport.Item.State.Unpacked
                        || commentValidationRule.invoke(it.comment) !is InvalidField
            }
        }

    val inspectionReportsLiveData: LiveData<List<InspectionReport>>
        get() = inspectionReports

    val saveResultLiveData: LiveData<Resource<Unit>>
        get() = saveResult

    fun save() {
        // Sends the reports as they are at the moment of the call; edits made while the request
        // runs are not included.
        disposables += basketUseCase.addInspectionReports(currentReports)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { saveResult.value = Resource.loading() }
            .subscribe(
                Action { saveResult.value = Resource.success(Unit) },
                Consumer {
                    saveResult.value = Resource.error(it)
                    ErrorLogger.logError(it)
                })
    }

    fun initialize(ids: List<String>) {
        disposables += basketUseCase.getBasket()
            .map {
                // Saved reports in the basket win and the ids argument is then ignored; for
                // example, with no saved reports and ids ["a", "b"], two Packed reports with empty
                // comments are built.
                it.inspectionReports.takeIf { it.isNotEmpty() }?.let { entities ->
                    buildReportsFromEntities(entities, it)
                } ?: buildReportsFromIds(ids, it)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    inspectionReports.value = it
                    reports.value = it
                },
                { ErrorLogger.logError(it) }
            )
    }

    fun updateComment(item: InspectionReport, comment: String?) {
        // A null comment is stored as an empty string.
        updateReport(item) { it.copy(comment = comment.orEmpty()) }
    }

    fun updateStatus(item: InspectionReport, status: Basket.InspectionReport.Item.State) {
        updateReport(item) { it.copy(state = status) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    // Swaps the report with the same product id for its updated copy.
    private fun updateReport(report: InspectionReport, update: (InspectionReport) -> InspectionReport) {
        val id = report.productId
        // first throws NoSuchElementException if no report has this product id, for example when
        // an edit arrives before initialize has delivered its list.
        val currentReport = currentReports.first { it.productId == id }
        reports.value = currentReports.replaceWhere(update.invoke(currentReport)) { it.productId == id }
    }

    private fun findItemName(basket: BasketCacheEntity, id: String): String? {
        // Returns the first basket item with this id, or null when the basket has none; callers
        // turn null into an empty name.
        return basket.items.find { it.itemId == id }?.name
    }

    private fun buildReportsFromEntities(reports: List<BasketInspectionReportEntity>, basket: BasketCacheEntity): List<InspectionReport> {
        return reports.map {
            InspectionReport(
                it.itemId,
                it.comment,
                it.state,
                findItemName(basket, it.itemId).orEmpty()
            )
        }
    }

    private fun buildReportsFromIds(reportsIds: List<String>, basket: BasketCacheEntity): List<InspectionReport> {
        return reportsIds.map {
            InspectionReport(it, "", Basket.InspectionReport.Item.State.Packed, findItemName(basket, it).orEmpty())
        }
    }
}

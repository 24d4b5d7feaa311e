/*
 * Saves a captured signature for the client described by a Mode and reports the outcome through
 * two LiveData streams. For an existing client the chain saves the client, links the returned
 * client to the basket, then crops and encodes the signature and uploads it. For a new client it
 * only crops and encodes the signature and hands the bytes on in an event. saveStatus goes to
 * loading when a save starts and then to success or error. The work runs on the io scheduler,
 * results are observed on the main scheduler, and every subscription is collected in disposables
 * until onCleared disposes them.
 */
package app.signature

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import app.domain.client.ClientRepository
import app.paging.Schedulers as SchedulerProvider
import app.ui.state.Result as Resource
import livedata.SingleEventLiveData
import logging.ErrorLogger
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import ua.lanlefen.digitalassistant.presentation.screens.signature.SignatureActivity.Mode
import ua.lanlefen.domain.models.entity.Client

class SignatureViewModel @Inject constructor(
    private val clientUseCase: ClientRepository,
    private val basketUseCase: BasketRepository,
    private val scheduler: SchedulerProvider,
) : ViewModel() {
    /**
     * Each save call adds its subscription here, so disposing in onCleared stops chains still
     * running after the ViewModel is cleared.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * doOnSubscribe sits below subscribeOn, so it runs on the thread that calls save; that thread
     * must be the main thread, because that is where this value gets set.
     */
    private val saveStatus: MutableLiveData<Resource<Unit>> = MutableLiveData()
    /**
     * Carries the outcome of a successful save: Idle for an existing client, MiteDor for a new
     * one.
     */
    private val events = SingleEventLiveData<SaveEvent>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Calls are not deduplicated, so two calls start two chains that run at the same time against
     * the same saveStatus.
     */
    fun save(
        mode: Mode,
        signatureBitmap: Bitmap,
    ) {
        when (mode) {
            is Mode.ExistingClient -> {
                // The link and upload steps run only after the save completes, in that order; a
                // failure at any step skips the rest and goes to the error callback.
                clientUseCase.saveClient(
                    value = mode.client,
                    mandatoryCard = false,
                )
                    .flatMapCompletable { client ->
                        return@flatMapCompletable if (mode.isVeldarel) {
                            // The returned client's id is linked here, together with the payment
                            // terms taken from the mode.
                            basketUseCase.linkVeldarelClient(
                                clientId = client.id,
                                firstPayment = mode.firstPayment,
                                months = mode.monthCount,
                            )
                        } else {
                            basketUseCase.linkClient(client.id)
                        }
                    }
                    .andThen(
                        Single.fromCallable { cropToSignature(signatureBitmap) }
                    )
                    .flatMapCompletable { signatureBytes ->
                        return@flatMapCompletable basketUseCase.uploadSignature(signatureBytes)
                    }
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.mainScheduler())
                    .doOnSubscribe { saveStatus.value = Resource.loading() }
                    .subscribe(
                        {
                            // Reached only after the upload completes; Idle carries no data.
                            saveStatus.value = Resource.success(Unit)
                            events.emit(SaveEvent.Idle)
                        },
                        { error ->
                            saveStatus.value = Resource.error(error)
                        }
                    )
                    .addTo(disposables)
            }

            is Mode.NewClient -> {
                // No repository is called in this branch; the encoded bytes go to the observer
                // together with the client and verification id, and removeCreditData is taken from
                // isVeldarel.
                Single
                    .fromCallable { cropToSignature(signatureBitmap) }
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.mainScheduler())
                    .doOnSubscribe { saveStatus.value = Resource.loading() }
                    .subscribe(
                        { signatureBytes ->
                            ErrorLogger.log(signatureBytes.size.toString())
                            saveStatus.value = Resource.success(Unit)
                            events.emit(
                                SaveEvent.MiteDor(
                                    client = mode.client,
                                    verificationCodeId = mode.verificationId,
                                    removeCreditData = mode.isVeldarel,
                                    signatureBytes = signatureBytes,
                                )
                            )
                        },
                        { error ->
                            saveStatus.value = Resource.error(error)
                        }
                    )
                    .addTo(disposables)
            }
        }
    }

    /**
     * Crops the bitmap to the bounds of its non-transparent pixels and encodes it, scaled to half size, as PNG.
     */
    private fun cropToSignature(bitmap: Bitmap): ByteArray {
        val height = bitmap.height
        val width = bitmap.width

        // The columns are scanned from both edges at once, and each bound keeps its first hit;
        // with a width of 100 and color only in columns 10 to 50, xMin becomes 10 when x is 10 and
        // xMax becomes 50 when x is 49, and then the loop breaks.
        var xMin: Int? = null
        var xMax: Int? = null
        outerX@for (x in 0 until width) {
            for (y in 0 until height) {
                val invertX = width - 1 - x
                val pixelX = bitmap.getPixel(x, y)
                val invertPixelX = bitmap.getPixel(invertX, y)

                if (hasColor(pixelX) && xMin == null) {
                    xMin = x
                }
                if (hasColor(invertPixelX) && xMax == null) {
                    xMax = invertX
                }
                if (xMin != null && xMax != null) {
                    break@outerX
                }
            }
        }

        // A bitmap with no colored pixel leaves both bounds null, so this throws; inside
        // fromCallable that exception reaches the error callback.
        checkNotNull(xMin) { "Bitmap does not have color pixels" }
        checkNotNull(xMax) { "Bitmap does not have color pixels" }

        var yMin: Int? = null
        var yMax: Int? = null
        outerY@for (y in 0 until height) {
            // Only columns from xMin up to and including xMax are searched. When both bounds
            // are the same column that single column is searched.
            for (x in xMin..xMax) {
                // Rows are mirrored the same way as columns, so yMax comes from scanning upward
                // from the bottom row.
                val invertY = height - 1 - y
                val pixelY = bitmap.getPixel(x, y)
                val invertPixelY = bitmap.getPixel(x, invertY)

                if (hasColor(pixelY) && yMin == null) {
                    yMin = y
                }
                if (hasColor(invertPixelY) && yMax == null) {
                    yMax = invertY
                }
                if (yMin != null && yMax != null) {
                    break@outerY
                }
            }
        }

        checkNotNull(yMin) { "Bitmap does not have color pixels" }
        checkNotNull(yMax) { "Bitmap does not have color pixels" }

        // With color in columns 10 to 50, the crop starts at column 10 and is 41 wide. A zero
        // width or height makes createBitmap throw.
        val croppedBitmap = Bitmap.createBitmap(bitmap, xMin, yMin, xMax - xMin + 1, yMax - yMin + 1)
        val outStream = ByteArrayOutputStream()
        // Integer halving floors, so a 41 by 15 crop becomes 20 by 7. PNG ignores the quality
        // argument.
        outStream.use { stream ->
            Bitmap.createScaledBitmap(
                croppedBitmap,
                (croppedBitmap.width / 2).coerceAtLeast(1),
                (croppedBitmap.height / 2).coerceAtLeast(1),
                false
            )
                .compress(Bitmap.CompressFormat.PNG, 100, stream)
        }

        // Closing a ByteArrayOutputStream has no effect, so the bytes can still be read after use.
        return outStream.toByteArray()
    }

    private fun hasColor(color: Int): Boolean {
        // Only a fully transparent pixel counts as empty; partly transparent pixels and white
        // pixels both count as color.
        return color != Color.TRANSPARENT
    }

    /**
     * This sets value, so it is only called from subscribe callbacks, which run on the main
     * scheduler.
     */
    private fun SingleEventLiveData<SaveEvent>.emit(event: SaveEvent) {
        this.value = event
    }

    fun getEvents(): LiveData<SaveEvent> {
        return events
    }

    fun getSaveStatus(): LiveData<Resource<Unit>> {
        return saveStatus
    }

    sealed class SaveEvent {
        object Idle : SaveEvent()

        /**
         * The generated equals and hashCode compare signatureBytes by reference, not by content.
         */
        data class MiteDor(
            val client: Client,
            val verificationCodeId: String,
            val removeCreditData: Boolean,
            val signatureBytes: ByteArray,
        ) : SaveEvent()
    }

    private companion object
}

/*
 * Shows a confirmation screen after a document action and picks its title and subtitle from a
 * parcelable ScreenMode passed in the launching intent. The companion launchers wrap each mode
 * under ARG_SUCCESS_MODE and start the activity either plainly or for a result. onCreate reads
 * that extra back, so every caller must use a launcher or set the extra itself. Tapping the row
 * sets RESULT_OK and finishes, the back press is ignored, and a PDF action appears only for check
 * modes that carry a date.
 */
package ua.lanlefen.digitalassistant.presentation.screens.successfulDocument

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import ui.cell.ActionRowHolder
import dagger.android.AndroidInjection
import kotlinx.parcelize.Parcelize
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.check_pdf.CheckPdfActivity
import app.ui.extensions.getHtmlString as getFormattedText

class SuccessfulDocumentActivity : AppCompatActivity() {

    /**
     * Each variant carries only what this screen needs, and Parcelable lets it travel as a single
     * intent extra; OrderCancel is an object because it carries no data.
     */
    sealed class ScreenMode : Parcelable {
        @Parcelize data class Order(val number: String) : ScreenMode()
        @Parcelize data class Invoice(val number: String) : ScreenMode()
        @Parcelize data class CashHere(val number: String) : ScreenMode()
        @Parcelize object OrderCancel : ScreenMode()
        @Parcelize class Check(val checkNumber: String, val date: String?) : ScreenMode()
        /**
         * dc, phone and cashId are tried in that order to choose the subtitle, checkDate decides
         * whether the PDF action appears, and printerName is passed on to CheckPdfActivity.
         */
        @Parcelize class QrCheck(
            val checkNumber: String,
            val dc: Boolean,
            val phone: String?,
            val cashId: Int?,
            val checkDate: String?,
            val printerName: String?,
        ) : ScreenMode()
    }

    companion object {
        /**
         * The same key is written by every launcher and read in onCreate, so changing it affects
         * both sides at once.
         */
        const val ARG_SUCCESS_MODE = "ua.lanlefen.digitalassistant.extras.service.mode"

        /**
         * launchInvoice, launchCancelled and launchCheck use startActivity, so the caller gets no
         * result back; the startFor variants get RESULT_OK under their request code when the user
         * confirms.
         */
        fun launchInvoice(context: Context, invoiceNumber: String) {
            val intent = Intent(context, SuccessfulDocumentActivity::class.java)
            intent.putExtra(ARG_SUCCESS_MODE, ScreenMode.Invoice(invoiceNumber))

            context.startActivity(intent)
        }

        fun launchCancelled(context: Context) {
            val intent = Intent(context, SuccessfulDocumentActivity::class.java)
            intent.putExtra(ARG_SUCCESS_MODE, ScreenMode.OrderCancel)

            context.startActivity(intent)
        }

        fun startForOrderResult(activity: Activity, orderId: String, resultRequestId: Int) {
            val intent = Intent(activity, SuccessfulDocumentActivity::class.java)
            intent.putExtra(ARG_SUCCESS_MODE, ScreenMode.Order(orderId))

            activity.startActivityForResult(intent, resultRequestId)
        }

        fun startForInvoiceResult(activity: Activity, invoiceNumber: String, resultRequestId: Int) {
            val intent = Intent(activity, SuccessfulDocumentActivity::class.java)
            intent.putExtra(ARG_SUCCESS_MODE, ScreenMode.Invoice(invoiceNumber))

            activity.startActivityForResult(intent, resultRequestId)
        }
        /**
         * This wraps the number in CashHere rather than Check, so the screen shows the order label
         * as subtitle and offers no PDF action.
         */
        fun startForCheckResult(activity: Activity, checkNumber: String, resultRequestId: Int) {
            val intent = Intent(activity, SuccessfulDocumentActivity::class.java)
            intent.putExtra(ARG_SUCCESS_MODE, ScreenMode.CashHere(checkNumber))

            activity.startActivityForResult(intent, resultRequestId)
        }

        fun launchCheck(context: Context, orderId: String, checkDate: String?) {
            val intent = Intent(context, SuccessfulDocumentActivity::class.java)
            intent.putExtra(ARG_SUCCESS_MODE, ScreenMode.Check(orderId, checkDate))

            context.startActivity(intent)
        }

        fun startForQrCheckResult(
            activity: Activity,
            orderId: String,
            printedOnDc: Boolean,
            phone: String?,
            cashId: Int?,
            checkDate: String?,
            printerName: String?,
            requestCode: Int,
        ) {
            val intent = Intent(activity, SuccessfulDocumentActivity::class.java)
            intent.putExtra(
                ARG_SUCCESS_MODE,
                ScreenMode.QrCheck(orderId, printedOnDc, phone, cashId, checkDate, printerName)
            )

            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Assigned once in onCreate before any click handler can read it.
     */
    private lateinit var screenMode: ScreenMode

    private var successView: ActionRowHolder? = null

    /**
     * setResult must come before finish, otherwise the caller receives no RESULT_OK.
     */
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)

        finish()
    }

    /**
     * The elvis returns skip the launch when the date is null; the onCheck callback is only bound
     * when canOpenPdf is true, so those returns serve as a second guard.
     */
    private fun openCheckPdf() {
        when (val m = screenMode) {
            is ScreenMode.QrCheck -> {
                CheckPdfActivity.start(
                    context = this,
                    number = m.checkNumber,
                    date = m.checkDate ?: return,
                    printerName = m.printerName,
                )
            }
            is ScreenMode.Check -> {
                CheckPdfActivity.start(
                    context = this,
                    number = m.checkNumber,
                    date = m.date ?: return,
                    printerName = null,
                )
            }
            else -> return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, which is the order dagger-android expects for
        // activities.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_successful_document)

        val extras = intent?.extras
        // A missing extras bundle or missing key throws IllegalArgumentException here, before the
        // later requireNotNull and check run.
        require(extras?.containsKey(ARG_SUCCESS_MODE) == true) { "Value with key $ARG_SUCCESS_MODE not found." }
        requireNotNull(extras)
        check(extras.containsKey(ARG_SUCCESS_MODE)) { "Value with key $ARG_SUCCESS_MODE not found." }
        // The as? cast turns a value of the wrong type into null, and requireNotNull then throws.
        screenMode = requireNotNull(extras.get(ARG_SUCCESS_MODE) as? ScreenMode)

        // The pair holds the number line first and the subtitle second; explicit casts are needed
        // because screenMode is a mutable property and cannot be smart cast.
        val texts = when (screenMode) {
            is ScreenMode.Order -> {
                getString(R.string.successful_order_number, (screenMode as ScreenMode.Order).number) to getString(R.string.successful_order_label)
            }
            is ScreenMode.OrderCancel -> {
                getString(R.string.successful_order_cancel) to getString(R.string.successful_order_cancel_subtitle)
            }
            is ScreenMode.Invoice -> {
                getString(R.string.successful_invoice_number, (screenMode as ScreenMode.Invoice).number) to getString(R.string.successful_order_label)
            }
            is ScreenMode.CashHere -> {
                getString(R.string.successful_invoice_check, (screenMode as ScreenMode.CashHere).number) to getString(R.string.successful_order_label)
            }
            is ScreenMode.Check -> {
                getString(R.string.successful_invoice_check, (screenMode as ScreenMode.Check).checkNumber) to getString(R.string.successful_order_finished_subtitle)
            }
            is ScreenMode.QrCheck -> {
                val m = screenMode as ScreenMode.QrCheck
                // The first matching branch wins: with dc false, a non-null phone and cashId 5,
                // the phone text is shown, and cashId is used only when phone is null.
                val sub = when {
                    m.dc -> getText(R.string.succ_doc_qr_dc)
                    m.phone != null -> resources.getFormattedText(R.string.succ_doc_qr_phone, m.phone)
                    m.cashId != null -> resources.getFormattedText(R.string.succ_doc_qr_cash_id, m.cashId)
                    else -> getString(R.string.successful_order_label)
                }
                getString(R.string.successful_invoice_check, m.checkNumber) to sub
            }
        }
        // True only for QrCheck with a checkDate or Check with a date; for example, Check("12",
        // null) gives false, so onCheck is null.
        val canOpenPdf = (screenMode as? ScreenMode.QrCheck)?.checkDate != null ||
            (screenMode as? ScreenMode.Check)?.date != null
        successView = ActionRowHolder(findViewById<ConstraintLayout>(R.id.successOrderContainer))
            .configure {
                bind(
                    number = texts.first,
                    subtitle = texts.second,
                    onCheck = if (canOpenPdf) ({ openCheckPdf() }) else null,
                )
                // Tapping the row is the user's only way to leave, because back presses are
                // swallowed.
                setClickListener { finishWithResult() }
            }
    }

    /**
     * Skipping super stops the default finish on back press, so the screen closes only through
     * finishWithResult.
     */
    override fun onBackPressed() {
        // Do nothing
    }
}

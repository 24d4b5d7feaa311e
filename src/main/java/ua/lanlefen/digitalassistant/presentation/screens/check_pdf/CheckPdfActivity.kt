/*
 * Loads an invoice PDF by number and date, shows it, and lets the user send it to a printer when a
 * printer name was given. start puts number, date and printer name into a PrintData extra.
 * onCreate injects the repository, reads that extra and calls bind. bind wires the buttons and
 * fetches the file path on the io scheduler, then on the main thread stores it in pdfPath and
 * shows it. print sends that path to the named printer. Both subscriptions go into disposables,
 * which onDestroy disposes so that no callback touches the views after the screen is gone.
 */
package ua.lanlefen.digitalassistant.presentation.screens.check_pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import dagger.android.AndroidInjection
import app.ui.extensions.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import logging.ErrorLogger
import app.repository3.PrinterRepository
import ua.lanlefen.digitalassistant.R
import app.binding.CheckPdfBinding as ActivityCheckPdfBinding
import viewbinding.viewBinding

class CheckPdfActivity : AppCompatActivity() {

    @Inject
    lateinit var printerRepository: PrinterRepository

    private val binding by viewBinding(ActivityCheckPdfBinding::inflate)
    /**
     * Holds both the load and print subscriptions so that one dispose call in onDestroy ends them
     * all.
     */
    private val disposables = CompositeDisposable()

    private lateinit var printData: PrintData
    /**
     * Stays null until the document load succeeds, and print treats null as "nothing to print
     * yet".
     */
    private var pdfPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so printerRepository is already set for anything restored
        // during that call.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        require(extras?.containsKey(EXTRA_PRINT_DATA) == true) { "Value with key $EXTRA_PRINT_DATA not found." }
        requireNotNull(extras)
        check(extras.containsKey(EXTRA_PRINT_DATA)) { "Value with key $EXTRA_PRINT_DATA not found." }
        // The safe cast gives null for a value of another type, and requireNotNull then throws.
        printData = requireNotNull(extras.get(EXTRA_PRINT_DATA) as? PrintData)

        bind()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    private fun bind() = with(binding) {
        closeImageButton.setOnClickListener { finish() }

        // isInvisible hides the button but keeps its layout space, so a screen with no printer
        // shows no print action.
        printButton.isInvisible = printData.printerName == null
        printButton.setOnClickListener { print() }

        printerRepository
            .getInvoiceDocument(number = printData.number, invoiceDate = printData.date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { path ->
                    pdfPath = path
                    binding.documentView
                        .fromFile(path)
                        .show()
                },
                { ErrorLogger.log(it) },
            )
            .addTo(disposables)
    }

    private fun print() {
        pdfPath ?: return
        // The button stays disabled while a print is running so repeated taps do nothing, and both
        // result callbacks turn it back on.
        binding.printButton.isEnabled = false
        printerRepository
            .printDocument(
                printerName = checkNotNull(printData.printerName),
                documentPath = checkNotNull(pdfPath),
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    binding.printButton.isEnabled = true
                    this.showToast(R.string.check_pdf_success_message)
                },
                {
                    binding.printButton.isEnabled = true
                    this.showToast(R.string.check_pdf_error_message)
                    ErrorLogger.log(it)
                },
            )
            .addTo(disposables)
    }

    /**
     * PrintData is private, so only start can build the extra that onCreate expects.
     */
    @Parcelize
    private class PrintData(
        val number: String,
        val date: String,
        val printerName: String?,
    ) : Parcelable

    companion object {

        private const val EXTRA_PRINT_DATA = ".extras.check_pdf.data"

        fun start(
            context: Context,
            number: String,
            date: String,
            printerName: String?,
        ) {
            val intent = Intent(context, CheckPdfActivity::class.java).apply {
                putExtra(EXTRA_PRINT_DATA, PrintData(number, date, printerName))
            }
            context.startActivity(intent)
        }

    }

}

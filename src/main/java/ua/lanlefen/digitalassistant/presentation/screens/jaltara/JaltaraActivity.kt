/*
 * Shows a category's PDF file, where the category arrives as an intent extra that start packs and
 * onCreate reads back. onCreate sets the toolbar title to the category name and asks the upload
 * view model to fetch the category's file path. The view model's result LiveData then drives the
 * screen: the progress bar is visible only while the state is Loading, Success renders the file in
 * the PDF view, and Failure shows a generic backend error toast.
 */
package ua.lanlefen.digitalassistant.presentation.screens.jaltara

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.resources.ViewIds
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import app.upload.UploadViewModel
import app.ui.extensions.showToast as showError
import com.pdfview.PDFView
import dagger.android.AndroidInjection
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.network.JaltaraCategory

class JaltaraActivity : AppCompatActivity(R.layout.activity_jaltara) {

    companion object {
        fun start(context: Context, jaltara: JaltaraCategory) {
            // This key string must match the one read back in onCreate.
            val intent = Intent(context, JaltaraActivity::class.java)
                .putExtra(".extras.jaltara", jaltara)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily, so the injected factory is first read after AndroidInjection.inject has run
     * in onCreate.
     */
    private val viewModel: UploadViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this, viewModelFactory)
            .get(UploadViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set before the framework
        // restores any saved state.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // The jaltara extra is required; the screen cannot be shown without it.
        val extras = intent.extras
        require(extras?.containsKey(".extras.jaltara") ?: false) { "Value with key .extras.jaltara not found." }
        requireNotNull(extras)
        check(extras.containsKey(".extras.jaltara")) { "Value with key .extras.jaltara not found." }
        // The safe cast turns a value of the wrong type into null, and requireNotNull then rejects
        // it with IllegalArgumentException.
        val jaltara = requireNotNull(extras.get(".extras.jaltara") as? JaltaraCategory)

        findViewById<Toolbar>(ViewIds.jaltaraToolbar).title = jaltara.name
        findViewById<Toolbar>(ViewIds.jaltaraToolbar).setNavigationOnClickListener { onBackClick(it) }

        // The observer is bound to this activity's lifecycle and registered before the upload
        // starts. It receives the latest state the view model posts while the activity is started.
        viewModel.getResult().observe(this) {
            findViewById<ProgressBar>(ViewIds.jaltaraProgressBar).visibility =
                if (it is Loading) View.VISIBLE else View.GONE

            if (it is Success) {
                findViewById<PDFView>(ViewIds.jaltaraPdfView).fromFile(it.value).show()
            } else if (it is Failure) {
                showError(R.string.backend_default_error)
            }
        }

        // Starts the fetch, and its outcome reaches the observer above. A configuration change
        // runs onCreate again, which calls upload again.
        viewModel.upload(jaltara.filePath)
    }

    private fun onBackClick(view: View) {
        finish()
    }
}

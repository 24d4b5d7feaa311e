package ua.lanlefen.digitalassistant.presentation.screens.categorization

import androidx.appcompat.widget.Toolbar
import com.pdfview.PDFView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.lanlefen.digitalassistant.R

/** J26: a scanned categorization code opens its document under the code's name. */
@RunWith(RobolectricTestRunner::class)
class CategorizationActivityTest {

    @Test
    fun documentOpensWithItsNameAndFile() {
        val scanner = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        CategorizationActivity.start(scanner, "CAT-0042", "/data/docs/cat-0042.pdf")
        val intent = shadowOf(scanner).nextStartedActivity

        val controller = Robolectric.buildActivity(CategorizationActivity::class.java, intent)
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        assertEquals("CAT-0042", activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("/data/docs/cat-0042.pdf", activity.findViewById<PDFView>(R.id.documentView).file.path)
    }
}

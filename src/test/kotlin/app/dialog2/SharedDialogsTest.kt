/*
 * Exercises two dialogs on a Robolectric application wrapped in the AppCompat light theme. The
 * first test builds an InfoDialog through its Builder and shows it. It expects the message view
 * visible and the positive button's click to reach the listener as BUTTON_POSITIVE. The second
 * shows VerificationTypeDialog in a FragmentActivity, reads the title bound from the first string
 * argument, then taps the message button. It expects only the secondary action to run and the
 * fragment tagged "type" to be gone. Each click is followed by idling the main looper so posted
 * work finishes before the assertions.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.appcompat.R as AppCompatR
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.lanlefen.digitalassistant.R

@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest {

    /**
     * Dialogs built from this context take their styling from Theme_AppCompat_Light, not from the
     * application's own theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), AppCompatR.style.Theme_AppCompat_Light)

    @Test
    fun builtDialogShowsItsMessageAndAnswersItsButton() {
        val clicks = mutableListOf<Int>()
        val dialog = InfoDialog.Builder(context, null).apply {
            setTitle("Title")
            setMessage("Message")
            // Records the button id the dialog passes back, so the assertion can check it is
            // BUTTON_POSITIVE.
            setPositiveButton("OK", DialogInterface.OnClickListener { _, which -> clicks += which })
        }.build()
        dialog.show()

        assertEquals(View.VISIBLE, dialog.findViewById<View>(android.R.id.message)!!.visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs anything the click posted before clicks is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), clicks)
    }

    @Test
    fun theChosenTypeRunsItsActionAndClosesTheSheet() {
        // setup() drives the activity to resumed, so its fragment manager can show the sheet.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chosen = mutableListOf<String>()
        // The first string is expected to appear as the title; the second labels the other choice,
        // and the icon is a framework drawable.
        val dialog = VerificationTypeDialog.newInstance(R.string.verification_type_call, R.string.verification_type_message, android.R.drawable.ic_dialog_info)
        dialog.setPrimaryAction { chosen += "call" }
        dialog.setSecondaryAction { chosen += "message" }

        dialog.show(activity.supportFragmentManager, "type")
        shadowOf(Looper.getMainLooper()).idle()
        // requireView throws if no view was created, so this also checks that show followed by
        // idle built the sheet.
        val root = dialog.requireView()
        assertEquals(activity.getString(R.string.verification_type_call), root.findViewById<TextView>(R.id.titleTextView).text.toString())

        root.findViewById<TextView>(R.id.messageButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("message"), chosen)
        // A null lookup shows the sheet removed itself after running the chosen action.
        assertNull(activity.supportFragmentManager.findFragmentByTag("type"))
    }
}

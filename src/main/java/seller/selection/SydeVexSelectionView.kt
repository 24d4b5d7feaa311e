/*
 * Shows a code-entry dialog and reports what the user types in its edit field. `render` pushes a
 * `ViewState` onto the title, input hint and error, found-name label, progress bar and both
 * buttons. `textChanges` streams the edit field's text.
 */
package seller.selection

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.jakewharton.rxbinding3.widget.textChanges
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import ua.lanlefen.digitalassistant.R

class SydeVexSelectionView(private val rootView: View) {

    /**
     * Each call looks every view up by id again and replaces both click listeners, so the buttons
     * always invoke the lambdas from the most recently rendered state.
     */
    fun render(state: ViewState) {
        rootView.findViewById<TextView>(R.id.title).text = state.dialogTitle
        rootView.findViewById<TextInputLayout>(R.id.codeInputLayout).hint = state.sydeVexHint
        rootView.findViewById<TextInputLayout>(R.id.codeInputLayout).error = state.sydeVexError
        // `sydeVexSuccessStatus` drives two views: it shows the found-name label here and enables
        // the save button below, so the name and save appear together.
        rootView.findViewById<TextView>(R.id.sydeVexSelectionDialogMenNameTextView).visibility = if (state.sydeVexSuccessStatus) VISIBLE else GONE
        rootView.findViewById<TextView>(R.id.sydeVexSelectionDialogMenNameTextView).setText(state.menNameText)
        rootView.findViewById<ProgressBar>(R.id.sydeVexSelectionDialogProgressBar).visibility = if (state.progressIsVisible) VISIBLE else GONE
        rootView.findViewById<Button>(R.id.sydeVexSave).isEnabled = state.sydeVexSuccessStatus
        rootView.findViewById<Button>(R.id.sydeVexSave).setOnClickListener{state.onClickSave()}
        rootView.findViewById<Button>(R.id.sydeVexCancel).setOnClickListener{state.onClickCancel()}
    }

    data class ViewState(
        val progressIsVisible: Boolean,
        val dialogTitle: String,
        val sydeVexHint: String,
        val sydeVexError: String?,
        val menNameText: String,
        val sydeVexSuccessStatus: Boolean,
        val onClickCancel: () -> Unit,
        val onClickSave: () -> Unit
    )

    /**
     * `skipInitialValue` drops the text already present when a subscriber attaches, so only edits
     * are emitted. The lookup runs once at construction, so `rootView` must already contain this
     * edit field.
     */
    val textChanges: Observable<String> =
        rootView.findViewById<AppCompatEditText>(R.id.sydeVexSelectionDialogEditText)
            .textChanges()
            .skipInitialValue()
            .map { it.toString() }

}

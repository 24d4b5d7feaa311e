/*
 * Gives typed access to the six children of a write-off form rooted in a ConstraintLayout: two
 * buttons, an edit text, a TextInputLayout and two text views. bind looks them up by ID in
 * declaration order and builds the immutable holder only when all six exist. The first one missing
 * ends the search and is named in a NullPointerException. Callers inflate the layout themselves
 * and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ua.lanlefen.digitalassistant.R;

public final class WriteOffBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button cancelButton;

    public final AppCompatEditText editText;

    public final TextInputLayout textInputLayout;

    public final TextView titleTextView;

    public final AppCompatTextView valueTextView;

    public final Button writeOffButton;

    private WriteOffBinding(ConstraintLayout rootView, Button cancelButton, AppCompatEditText editText,
            TextInputLayout textInputLayout, TextView titleTextView, AppCompatTextView valueTextView,
            Button writeOffButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.editText = editText;
        this.textInputLayout = textInputLayout;
        this.titleTextView = titleTextView;
        this.valueTextView = valueTextView;
        this.writeOffButton = writeOffButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * titleTextView is cast to TextView and valueTextView to AppCompatTextView, so the layout must
     * declare, for each ID, a view that is an instance of that class. A mismatch throws
     * ClassCastException instead of the missing-ID error. If editText and textInputLayout are
     * present but cancelButton is not, the search stops at the first lookup and reports
     * R.id.cancelButton.
     */
    public static WriteOffBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.cancelButton;
            Button cancelButton = (Button) ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.editText;
            AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.valueTextView;
            AppCompatTextView valueTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (valueTextView == null) {
                break missingId;
            }

            id = R.id.writeOffButton;
            Button writeOffButton = (Button) ViewBindings.findChildViewById(view, id);
            if (writeOffButton == null) {
                break missingId;
            }

            return new WriteOffBinding((ConstraintLayout) view, cancelButton, editText, textInputLayout, titleTextView,
                    valueTextView, writeOffButton);
        }
        // id holds the ID of the failed lookup, for example R.id.writeOffButton when the other
        // five exist. getResourceName expands it to its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

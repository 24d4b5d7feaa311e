/*
 * Gives typed access to the three child views of a dialog layout whose root is a
 * LinearLayoutCompat. inflate loads the layout and passes its root to bind. bind finds each child
 * by ID and builds the holder only when all of them are present; otherwise it throws with the name
 * of the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class AlphaBankCardBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final Button cancelButton;

    public final AppCompatEditText cardEditText;

    public final Button doneButton;

    private AlphaBankCardBinding(LinearLayoutCompat rootView, Button cancelButton, AppCompatEditText cardEditText,
            Button doneButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.cardEditText = cardEditText;
        this.doneButton = doneButton;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Each failed lookup breaks out of the labeled block with id still set to the ID just
     * searched. If cardEditText is absent, id stays R.id.cardEditText and the message reports that
     * name. A root of another type fails the cast below with ClassCastException instead.
     */
    public static AlphaBankCardBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.cancelButton;
            Button cancelButton = (Button) ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.cardEditText;
            AppCompatEditText cardEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (cardEditText == null) {
                break missingId;
            }

            id = R.id.doneButton;
            Button doneButton = (Button) ViewBindings.findChildViewById(view, id);
            if (doneButton == null) {
                break missingId;
            }

            return new AlphaBankCardBinding((LinearLayoutCompat) view, cancelButton, cardEditText, doneButton);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static AlphaBankCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false still lets the parent supply layout parameters. Attaching
     * is then done by hand, so attachToParent true needs a non-null parent.
     */
    public static AlphaBankCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_alpha_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

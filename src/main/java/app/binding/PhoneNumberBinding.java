/*
 * Binds a phone-number form inside a ConstraintLayout: two buttons, a switch, a MaskedEditText, a
 * TextInputLayout, a progress bar and a title. bind resolves all seven children in the order the
 * fields are declared and returns the holder only when each one exists. The holder stores
 * references only; reading text or showing the progress bar is left to whoever owns the binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText;
import ua.lanlefen.digitalassistant.R;

public final class PhoneNumberBinding implements ViewBinding {
    /**
     * The same object as the view passed to bind, kept with its concrete type for getRoot.
     */
    private final ConstraintLayout rootView;

    public final Button cancelButton;

    public final Button equipmentButton;

    public final SwitchCompat fromBonusCardSwitch;

    public final MaskedEditText phoneNumberEditText;

    public final TextInputLayout phoneNumberTextInputLayout;

    public final ProgressBar progressBar;

    public final TextView titleTextView;

    private PhoneNumberBinding(ConstraintLayout rootView, Button cancelButton, Button equipmentButton,
            SwitchCompat fromBonusCardSwitch, MaskedEditText phoneNumberEditText,
            TextInputLayout phoneNumberTextInputLayout, ProgressBar progressBar, TextView titleTextView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.equipmentButton = equipmentButton;
        this.fromBonusCardSwitch = fromBonusCardSwitch;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberTextInputLayout = phoneNumberTextInputLayout;
        this.progressBar = progressBar;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With seven sequential lookups, the reported ID is the earliest missing one, not every
     * missing one. If both progressBar and titleTextView are absent, the search stops at
     * progressBar and the exception names only that ID. Adding one missing view can therefore
     * reveal the next one on the following run.
     */
    public static PhoneNumberBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.cancelButton;
            Button cancelButton = (Button) ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.equipmentButton;
            Button equipmentButton = (Button) ViewBindings.findChildViewById(view, id);
            if (equipmentButton == null) {
                break missingId;
            }

            id = R.id.fromBonusCardSwitch;
            SwitchCompat fromBonusCardSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, id);
            if (fromBonusCardSwitch == null) {
                break missingId;
            }

            id = R.id.phoneNumberEditText;
            // The MaskedEditText cast requires the layout to declare that widget class, or a
            // subclass of it, for phoneNumberEditText. A plain EditText there would throw
            // ClassCastException.
            MaskedEditText phoneNumberEditText = (MaskedEditText) ViewBindings.findChildViewById(view, id);
            if (phoneNumberEditText == null) {
                break missingId;
            }

            id = R.id.phoneNumberTextInputLayout;
            TextInputLayout phoneNumberTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (phoneNumberTextInputLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new PhoneNumberBinding((ConstraintLayout) view, cancelButton, equipmentButton, fromBonusCardSwitch,
                    phoneNumberEditText, phoneNumberTextInputLayout, progressBar, titleTextView);
        }
        // id here is the last value assigned before the break. For example, it is
        // R.id.fromBonusCardSwitch when the first two buttons exist but the switch does not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of a code-verification layout rooted in a ConstraintLayout:
 * a MaskedEditText, a TextInputLayout, three buttons, two progress bars and two text views. bind
 * looks up nine children by ID in declaration order. It also exposes the root itself as
 * contentLayout, so rootView and contentLayout end up as the same object. Construction succeeds
 * only when every child it looks up exists; the first absent ID is reported in a
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText;
import ua.lanlefen.digitalassistant.R;

public final class VerificationCodeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaskedEditText codeMaskedEditText;

    public final TextInputLayout codeTextInputLayout;

    public final AppCompatButton confirmButton;

    public final ProgressBar confirmProgressBar;

    /**
     * Not looked up by ID: it is the root view itself, identical to rootView, so changes through
     * either field affect the same layout.
     */
    public final ConstraintLayout contentLayout;

    public final AppCompatTextView messageDescriptionTextView;

    public final AppCompatTextView phoneNumberTextView;

    public final AppCompatButton repeatMessageButton;

    public final ProgressBar repeatMessageProgressBar;

    public final AppCompatButton verifyByCallButton;

    private VerificationCodeBinding(ConstraintLayout rootView, MaskedEditText codeMaskedEditText,
            TextInputLayout codeTextInputLayout, AppCompatButton confirmButton, ProgressBar confirmProgressBar,
            ConstraintLayout contentLayout, AppCompatTextView messageDescriptionTextView,
            AppCompatTextView phoneNumberTextView, AppCompatButton repeatMessageButton,
            ProgressBar repeatMessageProgressBar, AppCompatButton verifyByCallButton) {
        // Stores references only; nothing here sets text or visibility.
        this.rootView = rootView;
        this.codeMaskedEditText = codeMaskedEditText;
        this.codeTextInputLayout = codeTextInputLayout;
        this.confirmButton = confirmButton;
        this.confirmProgressBar = confirmProgressBar;
        this.contentLayout = contentLayout;
        this.messageDescriptionTextView = messageDescriptionTextView;
        this.phoneNumberTextView = phoneNumberTextView;
        this.repeatMessageButton = repeatMessageButton;
        this.repeatMessageProgressBar = repeatMessageProgressBar;
        this.verifyByCallButton = verifyByCallButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Nine IDs are checked in sequence, and the root is cast between the fourth and fifth. A root
     * of the wrong type therefore throws ClassCastException only after the first four children
     * were found, while a missing earlier child is reported first. For example, if
     * confirmProgressBar is absent, the block is left with id equal to R.id.confirmProgressBar
     * before the cast is reached.
     */
    public static VerificationCodeBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.codeMaskedEditText;
            MaskedEditText codeMaskedEditText = (MaskedEditText) ViewBindings.findChildViewById(view, id);
            if (codeMaskedEditText == null) {
                break missingId;
            }

            id = R.id.codeTextInputLayout;
            TextInputLayout codeTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (codeTextInputLayout == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.confirmProgressBar;
            ProgressBar confirmProgressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (confirmProgressBar == null) {
                break missingId;
            }

            // The root layout is exposed as a field as well
            ConstraintLayout contentLayout = (ConstraintLayout) view;

            id = R.id.messageDescriptionTextView;
            AppCompatTextView messageDescriptionTextView = (AppCompatTextView) ViewBindings.findChildViewById(view,
                    id);
            if (messageDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.phoneNumberTextView;
            AppCompatTextView phoneNumberTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (phoneNumberTextView == null) {
                break missingId;
            }

            id = R.id.repeatMessageButton;
            AppCompatButton repeatMessageButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (repeatMessageButton == null) {
                break missingId;
            }

            id = R.id.repeatMessageProgressBar;
            ProgressBar repeatMessageProgressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (repeatMessageProgressBar == null) {
                break missingId;
            }

            // verifyByCallButton is checked last, so its absence is reported only when all eight
            // earlier children exist.
            id = R.id.verifyByCallButton;
            AppCompatButton verifyByCallButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (verifyByCallButton == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup order.
            // contentLayout appears twice: first as the root and sixth as its own field.
            return new VerificationCodeBinding(contentLayout, codeMaskedEditText, codeTextInputLayout,
                    confirmButton, confirmProgressBar, contentLayout, messageDescriptionTextView, phoneNumberTextView,
                    repeatMessageButton, repeatMessageProgressBar, verifyByCallButton);
        }
        // Only the break paths reach this point, so id always names a child that was searched and
        // not found. contentLayout never appears here because it is not looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a code-entry layout that holds a masked input inside a text input layout, confirm and
 * repeat buttons each with a progress bar, a call-verification button and two texts. It has no
 * inflate method, so the caller supplies an already inflated view. bind performs nine id lookups
 * in declaration order and fills the tenth public field, layout, from the root itself. It throws a
 * NullPointerException naming the first required view not found. A returned instance has every
 * field non-null.
 */
package app.ui.binding;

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

public final class CodeConfirmationBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * MaskedEditText comes from the commons widget package. A view under this id of any other class
   * fails the assignment in bind with ClassCastException.
   */
  public final MaskedEditText codeMaskedEditText;

  /**
   * Looked up directly from the root like the edit text, not taken as the edit text's parent. Both
   * ids must exist on their own in the layout.
   */
  public final TextInputLayout codeTextInputLayout;

  public final AppCompatButton confirmButton;

  public final ProgressBar confirmProgressBar;

  /**
   * This is the same object as root. bind fills it by casting rootView, not by an id lookup, so no
   * child id is needed for it.
   */
  public final ConstraintLayout layout;

  public final AppCompatTextView messageDescriptionTextView;

  public final AppCompatTextView phoneNumberTextView;

  public final AppCompatButton repeatMessageButton;

  public final ProgressBar repeatMessageProgressBar;

  public final AppCompatButton verifyByCallButton;

  private CodeConfirmationBinding(ConstraintLayout root, MaskedEditText codeMaskedEditText,
      TextInputLayout codeTextInputLayout, AppCompatButton confirmButton,
      ProgressBar confirmProgressBar, ConstraintLayout layout,
      AppCompatTextView messageDescriptionTextView, AppCompatTextView phoneNumberTextView,
      AppCompatButton repeatMessageButton, ProgressBar repeatMessageProgressBar,
      AppCompatButton verifyByCallButton) {
    this.root = root;
    this.codeMaskedEditText = codeMaskedEditText;
    this.codeTextInputLayout = codeTextInputLayout;
    this.confirmButton = confirmButton;
    this.confirmProgressBar = confirmProgressBar;
    this.layout = layout;
    this.messageDescriptionTextView = messageDescriptionTextView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.repeatMessageButton = repeatMessageButton;
    this.repeatMessageProgressBar = repeatMessageProgressBar;
    this.verifyByCallButton = verifyByCallButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * There are nine lookups here; a failure in any of them leaves the remaining ones unchecked, so
   * a layout with several missing ids is fixed one exception at a time.
   */
  public static CodeConfirmationBinding bind(View rootView) {
    int id;
    // A missing child view breaks out with its id for the error below.
    missingId: {
      id = R.id.codeMaskedEditText;
      MaskedEditText codeMaskedEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeMaskedEditText == null) {
        break missingId;
      }

      id = R.id.codeTextInputLayout;
      TextInputLayout codeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmProgressBar;
      ProgressBar confirmProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmProgressBar == null) {
        break missingId;
      }

      // This cast comes after four lookups. A wrong root type is only detected, as
      // ClassCastException, once codeMaskedEditText through confirmProgressBar have all been
      // found; a missing one of those is reported first.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.messageDescriptionTextView;
      AppCompatTextView messageDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextView;
      AppCompatTextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.repeatMessageButton;
      AppCompatButton repeatMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatMessageButton == null) {
        break missingId;
      }

      id = R.id.repeatMessageProgressBar;
      ProgressBar repeatMessageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (repeatMessageProgressBar == null) {
        break missingId;
      }

      // This is the last check. With every earlier view present and only this one absent, the
      // message names verifyByCallButton.
      id = R.id.verifyByCallButton;
      AppCompatButton verifyByCallButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyByCallButton == null) {
        break missingId;
      }

      // rootView is cast again here and passed as both root and layout, so the two fields always
      // refer to the same view.
      return new CodeConfirmationBinding((ConstraintLayout) rootView, codeMaskedEditText,
          codeTextInputLayout, confirmButton, confirmProgressBar, layout, messageDescriptionTextView,
          phoneNumberTextView, repeatMessageButton, repeatMessageProgressBar, verifyByCallButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the two views of the dialog_ralbevia_client_confirmation layout, a
 * timer text and a close button. inflate builds the layout and calls bind, which looks both up by
 * id and throws a NullPointerException naming the first one missing.
 */
package ua.lanlefen.ralbevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class DialogRalbeviaClientConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView timerText;

  @NonNull
  public final AppCompatButton closeButton;

  private DialogRalbeviaClientConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView timerText, @NonNull AppCompatButton closeButton) {
    this.rootView = rootView;
    this.timerText = timerText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static DialogRalbeviaClientConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRalbeviaClientConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. When attachToParent is true, the root is added below
    // with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_ralbevia_client_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRalbeviaClientConfirmationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // timerText is checked before closeButton, so if both are missing only timerText is named.
    missingId: {
      id = R.id.timerText;
      AppCompatTextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException
      // here.
      return new DialogRalbeviaClientConfirmationBinding((ConstraintLayout) rootView, timerText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ua.lanlefen.digitalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText;
import ua.lanlefen.digitalassistant.R;

public final class MiteDorSmsVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView phoneNumberTextView;

  @NonNull
  public final MaskedEditText codeMaskedEditText;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ProgressBar confirmProgressBar;

  @NonNull
  public final AppCompatButton repeatMessageButton;

  @NonNull
  public final ProgressBar repeatMessageProgressBar;

  @NonNull
  public final AppCompatButton verifyByCallButton;

  private MiteDorSmsVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull AppCompatTextView phoneNumberTextView, @NonNull MaskedEditText codeMaskedEditText, @NonNull AppCompatButton confirmButton, @NonNull ProgressBar confirmProgressBar, @NonNull AppCompatButton repeatMessageButton, @NonNull ProgressBar repeatMessageProgressBar, @NonNull AppCompatButton verifyByCallButton) {
    this.rootView = rootView;
    this.container = container;
    this.phoneNumberTextView = phoneNumberTextView;
    this.codeMaskedEditText = codeMaskedEditText;
    this.confirmButton = confirmButton;
    this.confirmProgressBar = confirmProgressBar;
    this.repeatMessageButton = repeatMessageButton;
    this.repeatMessageProgressBar = repeatMessageProgressBar;
    this.verifyByCallButton = verifyByCallButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiteDorSmsVerificationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.phoneNumberTextView;
      AppCompatTextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.codeMaskedEditText;
      MaskedEditText codeMaskedEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeMaskedEditText == null) {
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

      id = R.id.verifyByCallButton;
      AppCompatButton verifyByCallButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyByCallButton == null) {
        break missingId;
      }

      return new MiteDorSmsVerificationBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, phoneNumberTextView, codeMaskedEditText, confirmButton, confirmProgressBar, repeatMessageButton, repeatMessageProgressBar, verifyByCallButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

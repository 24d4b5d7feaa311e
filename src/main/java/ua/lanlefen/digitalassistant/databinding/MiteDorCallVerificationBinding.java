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
import ua.lanlefen.digitalassistant.R;

public final class MiteDorCallVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatButton repeatCallButton;

  @NonNull
  public final ProgressBar repeatCallProgressBar;

  @NonNull
  public final AppCompatButton verifyByMessageButton;

  private MiteDorCallVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull AppCompatTextView titleTextView, @NonNull AppCompatButton repeatCallButton, @NonNull ProgressBar repeatCallProgressBar, @NonNull AppCompatButton verifyByMessageButton) {
    this.rootView = rootView;
    this.container = container;
    this.titleTextView = titleTextView;
    this.repeatCallButton = repeatCallButton;
    this.repeatCallProgressBar = repeatCallProgressBar;
    this.verifyByMessageButton = verifyByMessageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiteDorCallVerificationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.repeatCallButton;
      AppCompatButton repeatCallButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatCallButton == null) {
        break missingId;
      }

      id = R.id.repeatCallProgressBar;
      ProgressBar repeatCallProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (repeatCallProgressBar == null) {
        break missingId;
      }

      id = R.id.verifyByMessageButton;
      AppCompatButton verifyByMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyByMessageButton == null) {
        break missingId;
      }

      return new MiteDorCallVerificationBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, titleTextView, repeatCallButton, repeatCallProgressBar, verifyByMessageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

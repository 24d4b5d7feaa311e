/*
 * Binds a call verification layout that has no inflate, so callers inflate it and pass the root to
 * bind. The ConstraintLayout root is also the public layout field; a repeat button with its
 * ProgressBar, a title and a second button are looked up in order, and the first one missing makes
 * bind throw.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class VerifyCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatButton repeatCallButton;

  @NonNull
  public final ProgressBar repeatCallProgressBar;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatButton verifyByMessageButton;

  private VerifyCallBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout layout, @NonNull final AppCompatButton repeatCallButton,
      @NonNull final ProgressBar repeatCallProgressBar,
      @NonNull final AppCompatTextView titleTextView,
      @NonNull final AppCompatButton verifyByMessageButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.repeatCallButton = repeatCallButton;
    this.repeatCallProgressBar = repeatCallProgressBar;
    this.titleTextView = titleTextView;
    this.verifyByMessageButton = verifyByMessageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCallBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is searched.
      final ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.repeatCallButton;
      final AppCompatButton repeatCallButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatCallButton == null) {
        break missingId;
      }

      // If the repeat button is found but this progress bar is not, the exception names
      // repeatCallProgressBar and the button reference is dropped.
      id = R.id.repeatCallProgressBar;
      final ProgressBar repeatCallProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (repeatCallProgressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      final AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.verifyByMessageButton;
      final AppCompatButton verifyByMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyByMessageButton == null) {
        break missingId;
      }

      // layout and rootView receive the same object, so getRoot() and layout return one view.
      return new VerifyCallBinding((ConstraintLayout) rootView, layout, repeatCallButton,
          repeatCallProgressBar, titleTextView, verifyByMessageButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

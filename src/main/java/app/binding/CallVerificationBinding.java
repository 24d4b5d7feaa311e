/*
 * Exposes a ConstraintLayout-rooted block holding a repeat-call button with its progress bar, a
 * title and a button that switches to message verification. Its bind method checks the root type
 * first, then resolves four children by id, and only then builds the binding. Both layout and the
 * private root refer to the passed view itself.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

/**
 * Bind-only: there is no inflate method, so this wraps an already inflated view, such as the
 * callVerificationLayout include bound by MiteDorBinding.
 */
public final class CallVerificationBinding implements ViewBinding {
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

  private CallVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AppCompatButton repeatCallButton,
      @NonNull ProgressBar repeatCallProgressBar, @NonNull AppCompatTextView titleTextView,
      @NonNull AppCompatButton verifyByMessageButton) {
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
  public static CallVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException ahead of any missing-view error. It is also why layout and rootView are
      // always the same object.
      ConstraintLayout layout = (ConstraintLayout) rootView;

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

      // titleTextView is searched only under this root, so when the block is bound as an include
      // it cannot pick up a view with the same id elsewhere in the enclosing screen.
      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.verifyByMessageButton;
      AppCompatButton verifyByMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyByMessageButton == null) {
        break missingId;
      }

      return new CallVerificationBinding((ConstraintLayout) rootView, layout, repeatCallButton,
          repeatCallProgressBar, titleTextView, verifyByMessageButton);
    }
    // On failure the message names the first absent id, checked in the order repeat button,
    // progress bar, title, message button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

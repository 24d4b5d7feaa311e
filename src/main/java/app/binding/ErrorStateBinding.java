/*
 * Binds an error-state view tree. The root, cast to ConstraintLayout, fills both rootView and
 * container, and a logo image plus two text views are looked up by id beneath it. The static bind
 * is the only entry point, and it fails fast with a NullPointerException naming the resource of
 * the first child it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class ErrorStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView errorLogoImageView;

  @NonNull
  public final TextView subtextTextView;

  @NonNull
  public final TextView textTextView;

  private ErrorStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView errorLogoImageView,
      @NonNull TextView subtextTextView, @NonNull TextView textTextView) {
    this.rootView = rootView;
    this.container = container;
    this.errorLogoImageView = errorLogoImageView;
    this.subtextTextView = subtextTextView;
    this.textTextView = textTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the exception.
    int id;
    // id is assigned before each lookup and left unchanged on a miss, which lets the code after
    // the block report the right resource name.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // even when every child is present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.errorLogoImageView;
      ImageView errorLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorLogoImageView == null) {
        break missingId;
      }

      id = R.id.subtextTextView;
      TextView subtextTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtextTextView == null) {
        break missingId;
      }

      id = R.id.textTextView;
      TextView textTextView = ViewBindings.findChildViewById(rootView, id);
      if (textTextView == null) {
        break missingId;
      }

      return new ErrorStateBinding((ConstraintLayout) rootView, container, errorLogoImageView,
          subtextTextView, textTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an error-state view with a logo and two text views on a ConstraintLayout root. It offers
 * only bind, which takes an already inflated view. The root is cast first; then the three children
 * are found by id. The first missing child raises a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class ErrorStateBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * This is the same view as root, assigned by casting rootView; it needs no id of its own.
   */
  public final ConstraintLayout layout;

  public final ImageView errorLogoImageView;

  public final TextView subtextTextView;

  public final TextView textTextView;

  private ErrorStateBinding(ConstraintLayout root, ConstraintLayout layout,
      ImageView errorLogoImageView, TextView subtextTextView, TextView textTextView) {
    this.root = root;
    this.layout = layout;
    this.errorLogoImageView = errorLogoImageView;
    this.subtextTextView = subtextTextView;
    this.textTextView = textTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ErrorStateBinding bind(View rootView) {
    int id;
    // A missing child view breaks out with its id for the error below.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child is missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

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

      // This is the last check: if only this view is absent, the message names textTextView.
      id = R.id.textTextView;
      TextView textTextView = ViewBindings.findChildViewById(rootView, id);
      if (textTextView == null) {
        break missingId;
      }

      // rootView is cast again and passed as both root and layout.
      return new ErrorStateBinding((ConstraintLayout) rootView, layout, errorLogoImageView,
          subtextTextView, textTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

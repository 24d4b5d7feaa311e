/*
 * Binds an empty-state view with a logo, a description and an additional description on a
 * ConstraintLayout root. It has only bind, so the caller passes an already inflated view. Three
 * children are found by id; contentLayout is the root itself. A missing child raises a
 * NullPointerException naming its resource; otherwise all fields are set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class EmptyStateBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView additionalDescriptionTextView;

  public final TextView descriptionTextView;

  /**
   * This is the same object as root, taken by casting rootView rather than by an id lookup.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView emptyLogoImageView;

  private EmptyStateBinding(ConstraintLayout root, TextView additionalDescriptionTextView, TextView descriptionTextView, ConstraintLayout contentLayout, ImageView emptyLogoImageView) {
    this.root = root;
    this.additionalDescriptionTextView = additionalDescriptionTextView;
    this.descriptionTextView = descriptionTextView;
    this.contentLayout = contentLayout;
    this.emptyLogoImageView = emptyLogoImageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static EmptyStateBinding bind(View rootView) {
    int id;
    // A missing child view breaks out with its id for the error below.
    missingId: {
      id = R.id.additionalDescriptionTextView;
      // Typed as plain TextView, so any TextView subclass under this id satisfies the assignment;
      // an unrelated view class throws ClassCastException.
      TextView additionalDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // This cast sits between lookups. A non-ConstraintLayout root passes the two text checks and
      // then fails here with ClassCastException before emptyLogoImageView is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // If only this view is missing, the message names emptyLogoImageView, since both description
      // views were already found.
      id = R.id.emptyLogoImageView;
      ImageView emptyLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLogoImageView == null) {
        break missingId;
      }

      return new EmptyStateBinding((ConstraintLayout) rootView, additionalDescriptionTextView,
          descriptionTextView, contentLayout, emptyLogoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

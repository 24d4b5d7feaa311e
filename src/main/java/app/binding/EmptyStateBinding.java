/*
 * Holds typed references to the views of an empty-state layout: two text views, a logo image and
 * the root itself. bind checks three children by id and stops with a NullPointerException naming
 * the first one it cannot find. The container field is not looked up; it is the root view cast to
 * ConstraintLayout, so container and getRoot return the same object.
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

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalDescriptionTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView emptyLogoImageView;

  private EmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalDescriptionTextView, @NonNull TextView descriptionTextView,
      @NonNull ConstraintLayout container, @NonNull ImageView emptyLogoImageView) {
    this.rootView = rootView;
    this.additionalDescriptionTextView = additionalDescriptionTextView;
    this.descriptionTextView = descriptionTextView;
    this.container = container;
    this.emptyLogoImageView = emptyLogoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each findChildViewById result is assigned to a typed local, so a child that exists but has
   * another class throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.additionalDescriptionTextView;
      TextView additionalDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // There is no lookup for container, so it can never trigger the missing-id path. The cast
      // throws ClassCastException if the root is some other layout type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.emptyLogoImageView;
      ImageView emptyLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLogoImageView == null) {
        break missingId;
      }

      return new EmptyStateBinding((ConstraintLayout) rootView, additionalDescriptionTextView,
          descriptionTextView, container, emptyLogoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

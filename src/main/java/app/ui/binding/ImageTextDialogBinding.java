/*
 * Binds a dialog layout whose ConstraintLayout root also serves as the public layout field, next
 * to an image, two texts and a button. There is no inflate, so callers inflate the view themselves
 * and pass it to bind, which checks four children in order and throws naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class ImageTextDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtextTextView;

  @NonNull
  public final TextView textTextView;

  @NonNull
  public final AppCompatButton understandButton;

  private ImageTextDialogBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout layout, @NonNull final ImageView imageView,
      @NonNull final TextView subtextTextView, @NonNull final TextView textTextView,
      @NonNull final AppCompatButton understandButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageView = imageView;
    this.subtextTextView = subtextTextView;
    this.textTextView = textTextView;
    this.understandButton = understandButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextDialogBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // layout is the root itself, not a looked-up child, so it needs no id and no null check; the
      // cast runs before any lookup, so a root of another type fails at once.
      final ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.imageView;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtextTextView;
      final TextView subtextTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtextTextView == null) {
        break missingId;
      }

      id = R.id.textTextView;
      final TextView textTextView = ViewBindings.findChildViewById(rootView, id);
      if (textTextView == null) {
        break missingId;
      }

      id = R.id.understandButton;
      final AppCompatButton understandButton = ViewBindings.findChildViewById(rootView, id);
      if (understandButton == null) {
        break missingId;
      }

      // rootView and layout receive the same object, cast twice.
      return new ImageTextDialogBinding((ConstraintLayout) rootView, layout, imageView,
          subtextTextView, textTextView, understandButton);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // by its resource entry rather than by a bare number.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

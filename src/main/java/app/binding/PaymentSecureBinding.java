/*
 * Wraps an included block whose ConstraintLayout root holds an image, two text views and an
 * understand button, as used for paymentSecureContainer by CashConfirmBinding. It has only bind:
 * the caller finds the container, and bind casts it, resolves the four children inside it and
 * builds the binding, or throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class PaymentSecureBinding implements ViewBinding {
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

  private PaymentSecureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView imageView,
      @NonNull TextView subtextTextView, @NonNull TextView textTextView,
      @NonNull AppCompatButton understandButton) {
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
  public static PaymentSecureBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Casting before any lookup makes a wrong root type fail with ClassCastException ahead of
      // the missing-view checks, and leaves layout and rootView as the same object.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Searches only this container's subtree, so a view with the same id outside the container
      // does not count.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.understandButton;
      AppCompatButton understandButton = ViewBindings.findChildViewById(rootView, id);
      if (understandButton == null) {
        break missingId;
      }

      return new PaymentSecureBinding((ConstraintLayout) rootView, layout, imageView, subtextTextView, textTextView, understandButton);
    }
    // Example: with textTextView absent but imageView and subtextTextView present, id holds the
    // textTextView id and the message ends in id/textTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

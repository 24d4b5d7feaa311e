/*
 * Binds an included confirmation section made of a button, an image and title and subtitle texts.
 * It offers only bind, so the view comes from an enclosing layout. ActivityQrPaymentBinding binds
 * its finish_error_layout this way. bind checks the four children in order and throws a
 * NullPointerException naming the first absent one; otherwise every field is non-null.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class ConfirmContentBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatButton confirmButton;

  public final AppCompatImageView imageView;

  public final AppCompatTextView subtitleTextView;

  public final AppCompatTextView titleTextView;

  private ConfirmContentBinding(ConstraintLayout root, AppCompatButton confirmButton,
      AppCompatImageView imageView, AppCompatTextView subtitleTextView,
      AppCompatTextView titleTextView) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.imageView = imageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups search only rootView's descendants. The confirmButton id also used by
   * QrProgressContentBinding on the same QR screen therefore resolves to this section's own
   * button.
   */
  public static ConfirmContentBinding bind(View rootView) {
    int id;
    // A missing child view breaks out with its id for the error below.
    missingId: {
      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // R.id.imageView is shared with CheckProgressContentBinding. Each section finds its own
      // image because each bind starts from its own root.
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException after all four
      // lookups passed.
      return new ConfirmContentBinding((ConstraintLayout) rootView, confirmButton, imageView,
          subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an included progress section with two buttons, an image, a progress bar and title and
 * subtitle texts. It has no inflate method, so callers pass a view that already exists inside
 * another layout. ActivityQrPaymentBinding binds its progress_layout this way. bind checks the six
 * children in declaration order and throws a NullPointerException with the resource name of the
 * first one missing. Otherwise it returns an instance whose fields are all non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class CheckProgressContentBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatButton cancelButton;

  public final AppCompatButton checkButton;

  public final AppCompatImageView imageView;

  public final ProgressBar progressBar;

  public final AppCompatTextView subtitleTextView;

  public final AppCompatTextView titleTextView;

  private CheckProgressContentBinding(ConstraintLayout root, AppCompatButton cancelButton,
      AppCompatButton checkButton, AppCompatImageView imageView, ProgressBar progressBar,
      AppCompatTextView subtitleTextView, AppCompatTextView titleTextView) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.checkButton = checkButton;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView is the included section's own root, so the lookups search only its descendants. Ids
   * repeated elsewhere on the enclosing screen do not collide with these.
   */
  public static CheckProgressContentBinding bind(View rootView) {
    int id;
    // A missing child view breaks out with its id for the error below.
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkButton;
      AppCompatButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This section uses the id progress_bar, while QrProgressContentBinding looks up
      // progressBar. A layout edit must keep each spelling with its own binding.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // This is the last check. With the five earlier views present and only this one absent, the
      // message names titleTextView.
      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // every lookup succeeded.
      return new CheckProgressContentBinding((ConstraintLayout) rootView, cancelButton, checkButton,
          imageView, progressBar, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

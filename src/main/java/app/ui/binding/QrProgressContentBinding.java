/*
 * Binds an included QR section: a confirm button, a progress bar, a QR image and title and
 * subtitle texts. It has only bind, and ActivityQrPaymentBinding calls it on the view found under
 * qr_layout. The five children are looked up in order. The first missing one produces a
 * NullPointerException naming its resource; otherwise the instance holds all five plus the root.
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

public final class QrProgressContentBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatButton confirmButton;

  /**
   * Found under the id progressBar, while CheckProgressContentBinding uses progress_bar. The two
   * sections do not share a progress bar id.
   */
  public final ProgressBar progressBar;

  public final AppCompatImageView qrImageView;

  public final AppCompatTextView subtitleTextView;

  public final AppCompatTextView titleTextView;

  private QrProgressContentBinding(ConstraintLayout root, AppCompatButton confirmButton,
      ProgressBar progressBar, AppCompatImageView qrImageView, AppCompatTextView subtitleTextView,
      AppCompatTextView titleTextView) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
    this.qrImageView = qrImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * ConfirmContentBinding on the same QR screen also looks up confirmButton. The two results
   * differ only because each bind searches from its own section root.
   */
  public static QrProgressContentBinding bind(View rootView) {
    int id;
    // A missing child view breaks out with its id for the error below.
    missingId: {
      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // qrImageView is the one id here that no other binding in this package looks up.
      id = R.id.qrImageView;
      AppCompatImageView qrImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrImageView == null) {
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

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException once all five
      // lookups have succeeded.
      return new QrProgressContentBinding((ConstraintLayout) rootView, confirmButton, progressBar,
          qrImageView, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

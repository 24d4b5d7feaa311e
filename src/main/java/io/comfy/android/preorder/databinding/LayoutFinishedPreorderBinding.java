/*
 * Binds the finished-preorder layout: bind looks up the order number text view and the close
 * button under a root, which must be a ConstraintLayout, and keeps them as fields, with getRoot
 * returning the root. The lookup stops at the first child it cannot find and throws a
 * NullPointerException that names that id's resource.
 */
package io.comfy.android.preorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class LayoutFinishedPreorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView finishedPreorderNumber;

  @NonNull
  public final AppCompatButton closeButton;

  private LayoutFinishedPreorderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView finishedPreorderNumber, @NonNull AppCompatButton closeButton) {
    this.rootView = rootView;
    this.finishedPreorderNumber = finishedPreorderNumber;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFinishedPreorderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was not
    // found, so the throw below can name it; only a full match returns from inside.
    missingId: {
      id = R.id.finishedPreorderNumber;
      AppCompatTextView finishedPreorderNumber = ViewBindings.findChildViewById(rootView, id);
      if (finishedPreorderNumber == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, not the
      // missing-view error.
      return new LayoutFinishedPreorderBinding((ConstraintLayout) rootView, finishedPreorderNumber, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the insurance confirmation layout: three buttons, a footer view, an image,
 * an info text, a framework ProgressBar and a toolbar under a ConstraintLayout root. The
 * one-argument inflate forwards to the three-argument one, which inflates the layout resource,
 * attaches the root to parent only on request and hands the root to bind. bind resolves eight
 * children in order and builds the holder only when all of them exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class InsuranceConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton continueButton;

  /**
   * Typed only as View, so any kind of view under the footer id satisfies bind; callers that need
   * a specific type must cast.
   */
  @NonNull
  public final View footer;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView infoTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton repeatButton;

  @NonNull
  public final Toolbar toolbar;

  private InsuranceConfirmBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton cancelButton,
      @NonNull final AppCompatButton continueButton, @NonNull final View footer,
      @NonNull final AppCompatImageView imageView,
      @NonNull final AppCompatTextView infoTextView, @NonNull final ProgressBar progressBar,
      @NonNull final AppCompatButton repeatButton, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.footer = footer;
    this.imageView = imageView;
    this.infoTextView = infoTextView;
    this.progressBar = progressBar;
    this.repeatButton = repeatButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceConfirmBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceConfirmBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is always told not to attach, and addView does it instead, so with
    // attachToParent true and a null parent this fails with NullPointerException before bind runs.
    final View root = inflater.inflate(R.layout.activity_insurance_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceConfirmBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Each generic findChildViewById result is cast at the assignment to its typed local, so a
      // view of the wrong class under an id fails with ClassCastException rather than being
      // treated as missing.
      id = R.id.cancel_button;
      final AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      final AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The footer gets the same null check as the rest even though its type is plain View, so its
      // id must still exist under the root.
      id = R.id.footer;
      final View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.image_view;
      final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      final AppCompatTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      final AppCompatButton repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      // The toolbar is the last lookup; reaching the return below means all eight ids were found.
      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new InsuranceConfirmBinding((ConstraintLayout) rootView, cancelButton, continueButton,
          footer, imageView, infoTextView, progressBar, repeatButton, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

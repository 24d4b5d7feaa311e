/*
 * Binds the insurance confirmation layout, exposing three buttons, a footer view, an image, an
 * info text, a progress bar and a toolbar under a ConstraintLayout root. inflate builds the view
 * tree from the layout resource, optionally adds it to a parent, and then hands the root to bind.
 * bind checks all eight children in declaration order and throws a NullPointerException naming the
 * first id it fails to find; the root is cast and the instance built only after all are found. The
 * fields are final and public, so callers read the views directly, and the binding holds no other
 * state.
 */
package app.binding;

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
   * The footer is typed only as View, so any view class under that id satisfies the lookup.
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

  private InsuranceConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton continueButton,
      @NonNull View footer, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView infoTextView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton repeatButton, @NonNull Toolbar toolbar) {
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
  public static InsuranceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below, which keeps the return
    // value the inflated root.
    View root = inflater.inflate(R.layout.activity_insurance_confirm, parent, false);
    // When this is true, the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceConfirmBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the exception.
    int id;
    // For example, if footer were absent, the first two lookups succeed, id then holds
    // R.id.footer, and the block is left. The message then reads "Missing required view with ID: "
    // followed by that resource's full name.
    missingId: {
      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      AppCompatTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      AppCompatButton repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new InsuranceConfirmBinding((ConstraintLayout) rootView, cancelButton, continueButton,
          footer, imageView, infoTextView, progressBar, repeatButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

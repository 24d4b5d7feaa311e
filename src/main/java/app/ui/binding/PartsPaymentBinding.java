/*
 * Holds the views of the parts payment layout: title, status and description texts, three buttons,
 * a divider and a ProgressBar under a ConstraintLayout root. inflate creates the views from the
 * layout resource and delegates to bind; the no-parent overload passes null and false. bind walks
 * eight ids in a fixed order and either returns a fully populated holder or throws naming the
 * first id with no matching view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class PartsPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatButton orderButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton repeatButton;

  @NonNull
  public final AppCompatTextView statusTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private PartsPaymentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton cancelButton,
      @NonNull final AppCompatTextView descriptionTextView, @NonNull final View divider,
      @NonNull final AppCompatButton orderButton, @NonNull final ProgressBar progressBar,
      @NonNull final AppCompatButton repeatButton,
      @NonNull final AppCompatTextView statusTextView,
      @NonNull final AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.descriptionTextView = descriptionTextView;
    this.divider = divider;
    this.orderButton = orderButton;
    this.progressBar = progressBar;
    this.repeatButton = repeatButton;
    this.statusTextView = statusTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsPaymentBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for, so the root's
    // layout attributes are not applied by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsPaymentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The third argument is false, so attaching depends only on attachToParent and happens in
    // addView; the inflated root, not the parent, is what reaches bind.
    final View root = inflater.inflate(R.layout.activity_parts_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsPaymentBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // A failure names one id only: if cancel_button and title_text_view were both absent, the
      // message names cancel_button, because the scan stops at the first break.
      id = R.id.cancel_button;
      final AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      final AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // divider is a plain View, so bind accepts any view under that id as long as it exists.
      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.order_button;
      final AppCompatButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      // A view of another class under progress_bar fails with ClassCastException at this
      // assignment instead of taking the missing branch.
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

      id = R.id.status_text_view;
      final AppCompatTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      final AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new PartsPaymentBinding((ConstraintLayout) rootView, cancelButton, descriptionTextView,
          divider, orderButton, progressBar, repeatButton, statusTextView, titleTextView);
    }
    // The labelled block is left only by return or break, so on this path id holds the lookup that
    // failed.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

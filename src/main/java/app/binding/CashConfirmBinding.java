/*
 * Binds the activity_cash_confirm screen: buttons, header and title texts, images, a footer, a
 * progress bar, and two nested bindings for an error-state block and a payment-security block.
 * inflate builds the tree and delegates to bind. bind walks eleven ids in field order, and for the
 * two container ids it passes the found view to the nested binding's own bind before it continues.
 * Construction happens only after every lookup and nested bind has finished, so a partly built
 * binding is never returned.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class CashConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Wraps the view found under errorContainer rather than holding it directly, so its views are
   * reached through this nested binding's fields.
   */
  @NonNull
  public final ErrorStateBinding errorContainer;

  @NonNull
  public final LinearLayoutCompat footerView;

  @NonNull
  public final AppCompatTextView headerTextView;

  @NonNull
  public final AppCompatImageView infoImageView;

  @NonNull
  public final PaymentSecureBinding paymentSecureContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView qrImageView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private CashConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton confirmButton,
      @NonNull ErrorStateBinding errorContainer, @NonNull LinearLayoutCompat footerView,
      @NonNull AppCompatTextView headerTextView, @NonNull AppCompatImageView infoImageView,
      @NonNull PaymentSecureBinding paymentSecureContainer, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView qrImageView, @NonNull AppCompatTextView subtitleTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.errorContainer = errorContainer;
    this.footerView = footerView;
    this.headerTextView = headerTextView;
    this.infoImageView = infoImageView;
    this.paymentSecureContainer = paymentSecureContainer;
    this.progressBar = progressBar;
    this.qrImageView = qrImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root for bind; the optional attach happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cash_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      // Looked up as a plain View, since this method checks only that the view exists; the nested
      // bind below receives it as its root.
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method before footerView and the later
      // ids are checked.
      ErrorStateBinding binding_errorContainer = ErrorStateBinding.bind(errorContainer);

      id = R.id.footerView;
      LinearLayoutCompat footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      AppCompatTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.infoImageView;
      AppCompatImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.paymentSecureContainer;
      View paymentSecureContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentSecureContainer == null) {
        break missingId;
      }
      // PaymentSecureBinding.bind casts this container to ConstraintLayout and looks up its own
      // four children inside it. A missing understandButton, for example, therefore raises the
      // same kind of exception from inside that call, naming understandButton.
      PaymentSecureBinding binding_paymentSecureContainer = PaymentSecureBinding.bind(paymentSecureContainer);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      // rootView is cast only here. The nested bindings are passed as objects, while every other
      // argument is the found view itself.
      return new CashConfirmBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          binding_errorContainer, footerView, headerTextView, infoImageView,
          binding_paymentSecureContainer, progressBar, qrImageView, subtitleTextView, titleTextView);
    }
    // Example: with headerTextView missing, the search stops after footerView and the message ends
    // in id/headerTextView; the subtitle and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

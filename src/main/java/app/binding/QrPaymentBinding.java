/*
 * Binds the QR payment screen, which holds a header text and three included sub-layouts, each
 * wrapped in its own binding: a confirm-state layout for finish errors, a progress-state layout
 * and a QR-state layout. inflate creates the screen from its layout resource and calls bind. bind
 * finds each included root by id and then delegates to that sub-binding's bind to resolve the
 * inner views. A missing view at either level stops binding with a NullPointerException, so a
 * successful result has every nested field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class QrPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfirmStateBinding finishErrorLayout;

  @NonNull
  public final AppCompatTextView headerTextView;

  @NonNull
  public final ProgressStateBinding progressLayout;

  @NonNull
  public final QrStateBinding qrLayout;

  private QrPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfirmStateBinding finishErrorLayout,
      @NonNull AppCompatTextView headerTextView, @NonNull ProgressStateBinding progressLayout,
      @NonNull QrStateBinding qrLayout) {
    this.rootView = rootView;
    this.finishErrorLayout = finishErrorLayout;
    this.headerTextView = headerTextView;
    this.progressLayout = progressLayout;
    this.qrLayout = qrLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does that instead, so bind always receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_qr_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrPaymentBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.finish_error_layout;
      // Only the included root is found here; its children are checked by ConfirmStateBinding.bind
      // on the next step.
      View finishErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishErrorLayout == null) {
        break missingId;
      }
      // A missing inner view throws from the nested bind with its own message, skipping this
      // method's handler. The reported id is then the inner one, not R.id.finish_error_layout.
      ConfirmStateBinding binding_finishErrorLayout = ConfirmStateBinding.bind(finishErrorLayout);

      id = R.id.headerTextView;
      AppCompatTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressStateBinding binding_progressLayout = ProgressStateBinding.bind(progressLayout);

      id = R.id.qr_layout;
      View qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }
      QrStateBinding binding_qrLayout = QrStateBinding.bind(qrLayout);

      return new QrPaymentBinding((ConstraintLayout) rootView, binding_finishErrorLayout,
          headerTextView, binding_progressLayout, binding_qrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ua.lanlefen.digitalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.QrStateBinding;
import ua.lanlefen.digitalassistant.R;

public final class ActivityQrPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QrStateBinding qrLayout;

  @NonNull
  public final QrPaymentErrorBinding finishErrorLayout;

  @NonNull
  public final QrPaymentProgressBinding progressLayout;

  private ActivityQrPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull QrStateBinding qrLayout, @NonNull QrPaymentErrorBinding finishErrorLayout, @NonNull QrPaymentProgressBinding progressLayout) {
    this.rootView = rootView;
    this.qrLayout = qrLayout;
    this.finishErrorLayout = finishErrorLayout;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrPaymentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.qrLayout;
      View qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }
      QrStateBinding binding_qrLayout = QrStateBinding.bind(qrLayout);

      id = R.id.finishErrorLayout;
      View finishErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishErrorLayout == null) {
        break missingId;
      }
      QrPaymentErrorBinding binding_finishErrorLayout = QrPaymentErrorBinding.bind(finishErrorLayout);

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      QrPaymentProgressBinding binding_progressLayout = QrPaymentProgressBinding.bind(progressLayout);

      return new ActivityQrPaymentBinding((ConstraintLayout) rootView, binding_qrLayout, binding_finishErrorLayout, binding_progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package ua.lanlefen.feature_internet_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class ActivityPaidOrderVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView authTypeLabelTextView;

  @NonNull
  public final AppCompatEditText codeEditText;

  @NonNull
  public final Group smsGroup;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final AppCompatButton submitButton;

  private ActivityPaidOrderVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView authTypeLabelTextView, @NonNull AppCompatEditText codeEditText, @NonNull Group smsGroup, @NonNull AppCompatButton retryButton, @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.authTypeLabelTextView = authTypeLabelTextView;
    this.codeEditText = codeEditText;
    this.smsGroup = smsGroup;
    this.retryButton = retryButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaidOrderVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaidOrderVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paid_order_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaidOrderVerificationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.authTypeLabelTextView;
      AppCompatTextView authTypeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (authTypeLabelTextView == null) {
        break missingId;
      }

      id = R.id.codeEditText;
      AppCompatEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.smsGroup;
      Group smsGroup = ViewBindings.findChildViewById(rootView, id);
      if (smsGroup == null) {
        break missingId;
      }

      id = R.id.retryButton;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityPaidOrderVerificationBinding((ConstraintLayout) rootView, footerText, authTypeLabelTextView, codeEditText, smsGroup, retryButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

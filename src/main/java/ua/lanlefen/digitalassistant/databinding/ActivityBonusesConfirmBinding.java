package ua.lanlefen.digitalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class ActivityBonusesConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatButton confirmByIvrButton;

  @NonNull
  public final AppCompatButton confirmByOtpButton;

  @NonNull
  public final AppCompatTextView infoTextView;

  @NonNull
  public final LinearLayoutCompat otpContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatEditText smsCodeEditText;

  private ActivityBonusesConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton backButton, @NonNull AppCompatButton confirmByIvrButton, @NonNull AppCompatButton confirmByOtpButton, @NonNull AppCompatTextView infoTextView, @NonNull LinearLayoutCompat otpContainer, @NonNull ProgressBar progressBar, @NonNull AppCompatEditText smsCodeEditText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmByIvrButton = confirmByIvrButton;
    this.confirmByOtpButton = confirmByOtpButton;
    this.infoTextView = infoTextView;
    this.otpContainer = otpContainer;
    this.progressBar = progressBar;
    this.smsCodeEditText = smsCodeEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBonusesConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonusesConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bonuses_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonusesConfirmBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmByIvrButton;
      AppCompatButton confirmByIvrButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmByIvrButton == null) {
        break missingId;
      }

      id = R.id.confirmByOtpButton;
      AppCompatButton confirmByOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmByOtpButton == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      AppCompatTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.otpContainer;
      LinearLayoutCompat otpContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.smsCodeEditText;
      AppCompatEditText smsCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEditText == null) {
        break missingId;
      }

      return new ActivityBonusesConfirmBinding((ConstraintLayout) rootView, backButton, confirmByIvrButton, confirmByOtpButton, infoTextView, otpContainer, progressBar, smsCodeEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

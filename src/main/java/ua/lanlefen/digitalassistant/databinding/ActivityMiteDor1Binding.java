package ua.lanlefen.digitalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class ActivityMiteDor1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MiteDorCallVerificationBinding callVerificationLayout;

  @NonNull
  public final MiteDorSmsVerificationBinding smsVerificationLayout;

  private ActivityMiteDor1Binding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull MiteDorCallVerificationBinding callVerificationLayout, @NonNull MiteDorSmsVerificationBinding smsVerificationLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.callVerificationLayout = callVerificationLayout;
    this.smsVerificationLayout = smsVerificationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiteDor1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiteDor1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mite_dor1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiteDor1Binding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.callVerificationLayout;
      View callVerificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (callVerificationLayout == null) {
        break missingId;
      }
      MiteDorCallVerificationBinding binding_callVerificationLayout = MiteDorCallVerificationBinding.bind(callVerificationLayout);

      id = R.id.smsVerificationLayout;
      View smsVerificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationLayout == null) {
        break missingId;
      }
      MiteDorSmsVerificationBinding binding_smsVerificationLayout = MiteDorSmsVerificationBinding.bind(smsVerificationLayout);

      return new ActivityMiteDor1Binding((ConstraintLayout) rootView, toolbar, binding_callVerificationLayout, binding_smsVerificationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

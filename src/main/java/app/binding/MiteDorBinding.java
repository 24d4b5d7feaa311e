/*
 * Binds the activity_client_verification1 screen, a ConstraintLayout holding a toolbar and two
 * included blocks, one for call verification and one for message-code verification. bind finds
 * each include by id and hands it to that block's own bind. The returned object therefore nests
 * CallVerificationBinding and VerificationCodeBinding rather than their individual views. All
 * lookups and nested binds finish before the constructor runs.
 */
package app.binding;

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

public final class MiteDorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CallVerificationBinding callVerificationLayout;

  @NonNull
  public final VerificationCodeBinding smsVerificationLayout;

  @NonNull
  public final Toolbar toolbar;

  private MiteDorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CallVerificationBinding callVerificationLayout,
      @NonNull VerificationCodeBinding smsVerificationLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.callVerificationLayout = callVerificationLayout;
    this.smsVerificationLayout = smsVerificationLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiteDorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiteDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_client_verification1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiteDorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.callVerificationLayout;
      // Found as a plain View. CallVerificationBinding.bind then casts it to ConstraintLayout and
      // searches for its four children only inside it, so the include's root type and children are
      // checked there.
      View callVerificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (callVerificationLayout == null) {
        break missingId;
      }
      CallVerificationBinding binding_callVerificationLayout = CallVerificationBinding.bind(callVerificationLayout);

      id = R.id.smsVerificationLayout;
      View smsVerificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationLayout == null) {
        break missingId;
      }
      // A failure in either nested bind propagates at once. For example, a missing
      // repeatCallButton inside the call block is reported before the message block or the toolbar
      // is searched.
      VerificationCodeBinding binding_smsVerificationLayout = VerificationCodeBinding.bind(smsVerificationLayout);

      id = R.id.toolbar;
      // The toolbar is searched across the whole screen tree, including inside the two included
      // blocks.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MiteDorBinding((ConstraintLayout) rootView, binding_callVerificationLayout, binding_smsVerificationLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_qr_payment layout, so the screen's header
 * text and its three sections are reached without looking up ids by hand. Either inflate method
 * builds the layout and hands it to bind. bind finds each required child by id and wraps each of
 * the three included sections in its own binding class. A missing view stops binding with a
 * NullPointerException naming that view's resource, so a returned instance never holds a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class ActivityQrPaymentBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Each included section is exposed as a binding, not a bare view, so its controls are reached
   * as, for example, qrLayout.confirmButton.
   */
  public final ConfirmContentBinding finishErrorLayout;

  public final AppCompatTextView headerTextView;

  public final CheckProgressContentBinding progressLayout;

  public final QrProgressContentBinding qrLayout;

  private ActivityQrPaymentBinding(ConstraintLayout root, ConfirmContentBinding finishErrorLayout,
      AppCompatTextView headerTextView, CheckProgressContentBinding progressLayout,
      QrProgressContentBinding qrLayout) {
    this.root = root;
    this.finishErrorLayout = finishErrorLayout;
    this.headerTextView = headerTextView;
    this.progressLayout = progressLayout;
    this.qrLayout = qrLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityQrPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQrPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand when asked. parent must be
    // non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_qr_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityQrPaymentBinding bind(View rootView) {
    int id;
    // A missing child view breaks out with its id for the error below.
    missingId: {
      id = R.id.finish_error_layout;
      View finishErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishErrorLayout == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. A child missing inside this section is
      // therefore reported by its own id, even if headerTextView is also absent.
      ConfirmContentBinding binding_finishErrorLayout = ConfirmContentBinding.bind(finishErrorLayout);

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
      CheckProgressContentBinding binding_progressLayout = CheckProgressContentBinding.bind(progressLayout);

      id = R.id.qr_layout;
      View qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }
      QrProgressContentBinding binding_qrLayout = QrProgressContentBinding.bind(qrLayout);

      // rootView must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityQrPaymentBinding((ConstraintLayout) rootView, binding_finishErrorLayout,
          headerTextView, binding_progressLayout, binding_qrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

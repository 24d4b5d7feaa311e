/*
 * Binds the activity_terminal layout, holding the header text view and three included sections as
 * final fields. inflate builds the layout, adds it to the parent if asked, and defers to bind.
 * bind looks up the four children in a fixed order and wraps each section in its own binding. It
 * either returns a fully populated instance or throws a NullPointerException naming the first id
 * it could not find. The same include id, progress_layout, is wrapped by a different binding class
 * than on the QR payment screen, so each screen's layout must match the class its binding expects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.ProgressTitleBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class ActivityTerminalBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Found under R.id.header_text_view, which is a different resource id from the headerTextView id
   * the QR payment binding uses. Renaming either id in its layout breaks only the binding that
   * looks it up.
   */
  public final AppCompatTextView headerTextView;

  public final NotPaidContentBinding notPaidLayout;

  public final NotPostedContentBinding notPostedLayout;

  public final ProgressTitleBinding progressLayout;

  private ActivityTerminalBinding(ConstraintLayout root, AppCompatTextView headerTextView,
      NotPaidContentBinding notPaidLayout, NotPostedContentBinding notPostedLayout,
      ProgressTitleBinding progressLayout) {
    this.root = root;
    this.headerTextView = headerTextView;
    this.notPaidLayout = notPaidLayout;
    this.notPostedLayout = notPostedLayout;
    this.progressLayout = progressLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityTerminalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTerminalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and calling addView afterwards still lets the inflater use a non-null parent
    // to build the root's layout params from its XML attributes.
    View root = inflater.inflate(R.layout.activity_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTerminalBinding bind(View rootView) {
    int id;
    // A missing child view breaks out with its id for the error below.
    missingId: {
      id = R.id.header_text_view;
      AppCompatTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The checks run in this order. If both not_paid_layout and progress_layout are absent, the
      // exception names only not_paid_layout.
      id = R.id.not_paid_layout;
      View notPaidLayout = ViewBindings.findChildViewById(rootView, id);
      if (notPaidLayout == null) {
        break missingId;
      }
      NotPaidContentBinding binding_notPaidLayout = NotPaidContentBinding.bind(notPaidLayout);

      id = R.id.not_posted_layout;
      View notPostedLayout = ViewBindings.findChildViewById(rootView, id);
      if (notPostedLayout == null) {
        break missingId;
      }
      NotPostedContentBinding binding_notPostedLayout = NotPostedContentBinding.bind(notPostedLayout);

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // progress_layout is bound with ProgressTitleBinding here, while the QR payment screen binds the
      // same id with CheckProgressContentBinding.
      ProgressTitleBinding binding_progressLayout = ProgressTitleBinding.bind(progressLayout);

      return new ActivityTerminalBinding((ConstraintLayout) rootView, headerTextView,
          binding_notPaidLayout, binding_notPostedLayout, binding_progressLayout);
    }
    // getResourceName yields the full package:type/entry name of the failed id, and that name is
    // what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

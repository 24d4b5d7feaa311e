/*
 * Binds the terminal screen: a header text view plus three included sub-layouts, each wrapped by
 * its own binding class and bound by that class's bind on the included root. inflate builds the
 * tree from the layout resource and passes it to bind. bind resolves the header first and then
 * each included root in turn. The first id it cannot find ends the search with a
 * NullPointerException naming it, while failures inside a nested bind propagate from that call
 * unchanged.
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

public final class TerminalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView headerTextView;

  @NonNull
  public final CheckImageBinding notPaidLayout;

  @NonNull
  public final InfoConfirmBinding notPostedLayout;

  @NonNull
  public final ProgressTitleBinding progressLayout;

  private TerminalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView headerTextView, @NonNull CheckImageBinding notPaidLayout,
      @NonNull InfoConfirmBinding notPostedLayout,
      @NonNull ProgressTitleBinding progressLayout) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.notPaidLayout = notPaidLayout;
    this.notPostedLayout = notPostedLayout;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TerminalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does that when asked, so bind runs on the
    // inflated layout root whether or not a parent was given.
    View root = inflater.inflate(R.layout.activity_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TerminalBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.header_text_view;
      AppCompatTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.not_paid_layout;
      // The included root is typed as a plain View because only its existence is checked here;
      // CheckImageBinding.bind then resolves its contents.
      View notPaidLayout = ViewBindings.findChildViewById(rootView, id);
      if (notPaidLayout == null) {
        break missingId;
      }
      CheckImageBinding binding_notPaidLayout = CheckImageBinding.bind(notPaidLayout);

      id = R.id.not_posted_layout;
      View notPostedLayout = ViewBindings.findChildViewById(rootView, id);
      if (notPostedLayout == null) {
        break missingId;
      }
      InfoConfirmBinding binding_notPostedLayout = InfoConfirmBinding.bind(notPostedLayout);

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      ProgressTitleBinding binding_progressLayout = ProgressTitleBinding.bind(progressLayout);

      // By this point every included layout has passed both the outer id check and its own bind.
      return new TerminalBinding((ConstraintLayout) rootView, headerTextView, binding_notPaidLayout,
          binding_notPostedLayout, binding_progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

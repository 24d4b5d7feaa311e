/*
 * Gives typed access to a ConstraintLayout screen holding two ConstraintLayout Group helpers, a
 * footer, three buttons, three numbered texts, a frame layout, a progress overlay and a toolbar.
 * inflate builds the views from the layout resource it names, attaches the root to parent on
 * request and passes it to bind; the one-argument form supplies no parent. bind resolves twelve
 * ids in declaration order and returns a holder only when all are present, otherwise it throws
 * with the resource name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.commons.widgets.ModalProgressBar;
import ua.lanlefen.digitalassistant.R;

public final class WelveZaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View footer;

  /**
   * A Group is a ConstraintLayout helper that sets the visibility of the views it references, so
   * showing groupStep1 or groupStep2 switches a whole set of views at once.
   */
  @NonNull
  public final Group groupStep1;

  @NonNull
  public final Group groupStep2;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatButton notInterestedButton;

  @NonNull
  public final ModalProgressBar progressBar;

  @NonNull
  public final FrameLayout qrLayout;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatButton toProposalButton;

  /**
   * This is the framework android.widget.Toolbar, not the AppCompat one, so the view under the
   * toolbar id must be that class or the assignment in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  private WelveZaBinding(@NonNull final ConstraintLayout rootView, @NonNull final View footer,
      @NonNull final Group groupStep1, @NonNull final Group groupStep2,
      @NonNull final AppCompatButton nextButton,
      @NonNull final AppCompatButton notInterestedButton,
      @NonNull final ModalProgressBar progressBar, @NonNull final FrameLayout qrLayout,
      @NonNull final AppCompatTextView textView1, @NonNull final AppCompatTextView textView2,
      @NonNull final AppCompatTextView textView3, @NonNull final AppCompatButton toProposalButton,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.footer = footer;
    this.groupStep1 = groupStep1;
    this.groupStep2 = groupStep2;
    this.nextButton = nextButton;
    this.notInterestedButton = notInterestedButton;
    this.progressBar = progressBar;
    this.qrLayout = qrLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.toProposalButton = toProposalButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelveZaBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelveZaBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, parent must be non-null for the
    // addView below.
    final View root = inflater.inflate(R.layout.activity_otp_crush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelveZaBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.footer;
      final View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Group ids are looked up like any other view, since a Group is itself a View child of the
      // root.
      id = R.id.group_step_1;
      final Group groupStep1 = ViewBindings.findChildViewById(rootView, id);
      if (groupStep1 == null) {
        break missingId;
      }

      id = R.id.group_step_2;
      final Group groupStep2 = ViewBindings.findChildViewById(rootView, id);
      if (groupStep2 == null) {
        break missingId;
      }

      id = R.id.next_button;
      final AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.not_interested_button;
      final AppCompatButton notInterestedButton = ViewBindings.findChildViewById(rootView, id);
      if (notInterestedButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      final ModalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only the presence of a view under qr_layout is checked, not its contents, so an empty
      // FrameLayout still passes.
      id = R.id.qr_layout;
      final FrameLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      // The numbered texts are checked in the order 1, 2, 3, so if text_view_2 and text_view_3
      // were both absent the message names text_view_2.
      id = R.id.text_view_1;
      final AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view_2;
      final AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view_3;
      final AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.to_proposal_button;
      final AppCompatButton toProposalButton = ViewBindings.findChildViewById(rootView, id);
      if (toProposalButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // After twelve successful lookups every constructor argument is non-null, which matches the
      // @NonNull marks on all fields.
      return new WelveZaBinding((ConstraintLayout) rootView, footer, groupStep1, groupStep2,
          nextButton, notInterestedButton, progressBar, qrLayout, textView1, textView2, textView3,
          toProposalButton, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

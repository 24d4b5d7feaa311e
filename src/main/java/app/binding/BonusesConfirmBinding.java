/*
 * Binds the views of the activity_bonuses_confirm layout, whose root must be a ConstraintLayout,
 * to nine public final fields. Callers either inflate, which builds the tree and passes its root
 * to bind, or call bind on a tree they already hold. bind resolves every child by id in a fixed
 * order and constructs the binding only if all of them are present; otherwise it throws, naming
 * the first absent id. The object holds no other state, so its fields stay valid for as long as
 * that view tree is in use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class BonusesConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView infoTextView;

  @NonNull
  public final AppCompatButton ivrButton;

  @NonNull
  public final AppCompatButton otpButton;

  @NonNull
  public final LinearLayoutCompat otpContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatEditText smsCodeEditText;

  @NonNull
  public final AppCompatTextView titleTextView;

  private BonusesConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImageView, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView infoTextView, @NonNull AppCompatButton ivrButton,
      @NonNull AppCompatButton otpButton, @NonNull LinearLayoutCompat otpContainer,
      @NonNull ProgressBar progressBar, @NonNull AppCompatEditText smsCodeEditText,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.imageView = imageView;
    this.infoTextView = infoTextView;
    this.ivrButton = ivrButton;
    this.otpButton = otpButton;
    this.otpContainer = otpContainer;
    this.progressBar = progressBar;
    this.smsCodeEditText = smsCodeEditText;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached and carries no
   * parent-derived layout params until the caller adds it somewhere.
   */
  @NonNull
  public static BonusesConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusesConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, and bind
    // needs that root. Parent is still passed so the root's layout params are built for that
    // container. When attachToParent is true the root is added afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_bonuses_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusesConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Lookups run in the order of the field list, so when several views are missing only the
      // first in that order is reported. For example, if both otpButton and titleTextView are
      // absent, the message names otpButton.
      id = R.id.backImageView;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      AppCompatTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.ivrButton;
      AppCompatButton ivrButton = ViewBindings.findChildViewById(rootView, id);
      if (ivrButton == null) {
        break missingId;
      }

      id = R.id.otpButton;
      AppCompatButton otpButton = ViewBindings.findChildViewById(rootView, id);
      if (otpButton == null) {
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

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all nine children were found.
      return new BonusesConfirmBinding((ConstraintLayout) rootView, backImageView, imageView,
          infoTextView, ivrButton, otpButton, otpContainer, progressBar, smsCodeEditText,
          titleTextView);
    }
    // getResourceName turns the id into a package:type/entry string, so a missing smsCodeEditText
    // yields a message ending in id/smsCodeEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_preorder layout. inflate builds the layout and hands its root to bind, which
 * looks up each required child by id and returns one object that holds them all as fields. The
 * nested finishedPreorderContainer is bound with its own LayoutFinishedPreorderBinding. If a view
 * is missing from the layout, bind throws with the resource name of the first id it could not
 * find, and no object is made.
 */
package io.comfy.android.preorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText;
import ua.lanlefen.digitalassistant.R;

public final class ActivityPreorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final MaskedEditText phoneNumberEditText;

  @NonNull
  public final AppCompatEditText countEditText;

  @NonNull
  public final AppCompatButton createPreorderButton;

  @NonNull
  public final ProgressBar createProgressBar;

  @NonNull
  public final LayoutFinishedPreorderBinding finishedPreorderContainer;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ActivityPreorderBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextInputLayout nameInputLayout, @NonNull AppCompatEditText nameEditText, @NonNull MaskedEditText phoneNumberEditText, @NonNull AppCompatEditText countEditText, @NonNull AppCompatButton createPreorderButton, @NonNull ProgressBar createProgressBar, @NonNull LayoutFinishedPreorderBinding finishedPreorderContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nameInputLayout = nameInputLayout;
    this.nameEditText = nameEditText;
    this.phoneNumberEditText = phoneNumberEditText;
    this.countEditText = countEditText;
    this.createPreorderButton = createPreorderButton;
    this.createProgressBar = createProgressBar;
    this.finishedPreorderContainer = finishedPreorderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreorderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that the layout params still come from parent, then adds the
    // root by hand when asked. An attachToParent of true needs a non-null parent, since
    // parent.addView is called on it.
    View root = inflater.inflate(R.layout.activity_preorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreorderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // A break leaves the labeled block at the first missing view and skips the return. Control
    // then falls through to the throw, with id still holding that view's id.
    missingId: {
      // Lookups run in the order of the fields. For example, if nameEditText is absent, id ends as
      // R.id.nameEditText, after the toolbar and the name layout have been found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      AppCompatEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      MaskedEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.countEditText;
      AppCompatEditText countEditText = ViewBindings.findChildViewById(rootView, id);
      if (countEditText == null) {
        break missingId;
      }

      id = R.id.createPreorderButton;
      AppCompatButton createPreorderButton = ViewBindings.findChildViewById(rootView, id);
      if (createPreorderButton == null) {
        break missingId;
      }

      id = R.id.createProgressBar;
      ProgressBar createProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (createProgressBar == null) {
        break missingId;
      }

      id = R.id.finishedPreorderContainer;
      // The container is fetched as a plain View because it is an included layout with its own
      // binding.
      View finishedPreorderContainer = ViewBindings.findChildViewById(rootView, id);
      if (finishedPreorderContainer == null) {
        break missingId;
      }
      LayoutFinishedPreorderBinding binding_finishedPreorderContainer = LayoutFinishedPreorderBinding.bind(finishedPreorderContainer);

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here rather than NullPointerException.
      return new ActivityPreorderBinding((ConstraintLayout) rootView, toolbar, nameInputLayout, nameEditText, phoneNumberEditText, countEditText, createPreorderButton, createProgressBar, binding_finishedPreorderContainer);
    }
    // getResourceName gives the full package:type/name form, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

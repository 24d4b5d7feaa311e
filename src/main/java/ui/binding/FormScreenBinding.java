/*
 * Binds the form_screen layout's twelve child views to typed fields. inflate expands the layout
 * and hands its root to bind. bind looks up each id in a fixed order and casts the result; on the
 * first missing view it throws with that view's resource name, and otherwise it wraps the views
 * together with the root, cast to ConstraintLayout. The fields are final and set once, so a
 * binding reflects the views that were present when bind ran.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.R;

public final class FormScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id form_title.
   */
  public final AppCompatTextView titleText;

  public final AppCompatButton submitButton;

  public final AppCompatEditText codeInput;

  public final AppCompatTextView hintText;

  /**
   * The Guideline is looked up and required like any other view, so removing it from the layout
   * makes bind throw.
   */
  public final Guideline guideline;

  /**
   * Kept as a plain View with no cast, so any view type under the divider id is accepted.
   */
  public final View divider;

  /**
   * Filled from the view with id logo_image.
   */
  public final AppCompatImageView iconImage;

  public final ProgressBar progressBar;

  public final AppCompatButton retryButton;

  /**
   * A ConstraintLayout Group, found like the other views and required to be present.
   */
  public final Group infoGroup;

  public final AppCompatTextView captionText;

  /**
   * Filled from the view with id subtitle_text.
   */
  public final AppCompatTextView footerText;

  private FormScreenBinding(ConstraintLayout rootView,
      AppCompatTextView titleText, AppCompatButton submitButton,
      AppCompatEditText codeInput, AppCompatTextView hintText,
      Guideline guideline, View divider, AppCompatImageView iconImage,
      ProgressBar progressBar, AppCompatButton retryButton, Group infoGroup,
      AppCompatTextView captionText, AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.codeInput = codeInput;
    this.hintText = hintText;
    this.guideline = guideline;
    this.divider = divider;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.infoGroup = infoGroup;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FormScreenBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static FormScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done below by addView, only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormScreenBinding bind(View rootView) {
    // Assigned before each lookup, so when the block is left by a break it names the view that was
    // not found, for instance R.id.guideline if that is the first one absent.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.form_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.code_input;
      AppCompatEditText codeInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.hint_text;
      AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.divider;
      // Unlike the other lookups, no cast follows, so this step can fail only by returning null.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.logo_image;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      AppCompatButton retryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.info_group;
      Group infoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all twelve views exist; a root that is not a ConstraintLayout fails the
      // cast.
      return new FormScreenBinding((ConstraintLayout) rootView, titleText, submitButton, codeInput,
          hintText, guideline, divider, iconImage, progressBar, retryButton, infoGroup, captionText,
          footerText);
    }
    // getResourceName turns the failing id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the buttons_screen layout to typed fields so callers reach them without
 * lookups. inflate expands the layout and passes the root to bind, which finds eight child views
 * by id, casts each one and throws if any is absent. The constructor only stores what bind found,
 * and getRoot returns the layout root, which bind casts to ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.R;

public final class ButtonsScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton firstButton;

  public final AppCompatButton secondButton;

  /**
   * Filled from the view with id heading_text.
   */
  public final AppCompatTextView titleText;

  /**
   * Filled from the view with id description_text.
   */
  public final AppCompatTextView subtitleText;

  /**
   * Filled from the view with id logo_image.
   */
  public final AppCompatImageView iconImage;

  public final ProgressBar progressBar;

  /**
   * Filled from the view with id subtitle_text, not from a footer id.
   */
  public final AppCompatTextView footerText;

  public final AppCompatButton actionButton;

  private ButtonsScreenBinding(ConstraintLayout rootView,
      AppCompatButton firstButton, AppCompatButton secondButton,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatImageView iconImage, ProgressBar progressBar,
      AppCompatTextView footerText, AppCompatButton actionButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.footerText = footerText;
    this.actionButton = actionButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonsScreenBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so no parent is used to build the root's layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  public static ButtonsScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false here and adds the view by hand below, so the parent serves only to build layout
    // params during inflation.
    View root = inflater.inflate(R.layout.buttons_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonsScreenBinding bind(View rootView) {
    // Set before each lookup so that, after a break, it holds the id that failed; if second_button
    // is absent, for example, id still equals R.id.second_button when the exception is built.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.first_button;
      // findChildViewById returns null for a missing id; a view of another type fails the cast
      // with a ClassCastException instead of reaching the null check.
      AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.heading_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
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

      id = R.id.subtitle_text;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.action_button;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must itself be a ConstraintLayout,
      // or the cast throws.
      return new ButtonsScreenBinding((ConstraintLayout) rootView, firstButton, secondButton,
          titleText, subtitleText, iconImage, progressBar, footerText, actionButton);
    }
    // Turns the numeric id into its resource name for the message; the label above and this local
    // share a name, but Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the info_screen layout's icon and four text views to typed fields. inflate expands the
 * layout and passes the root to bind, which looks up the five ids in order, casts each one and
 * throws on the first that is absent. The constructor stores the views with the root cast to
 * ConstraintLayout. Only the three-argument inflate exists here, so callers always pass a parent
 * argument, which may be null when attachToParent is false.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.R;

public final class InfoScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id icon_image.
   */
  public final AppCompatImageView iconImage;

  /**
   * Filled from the view with id info_title.
   */
  public final AppCompatTextView titleText;

  /**
   * Filled from the view with id info_subtitle.
   */
  public final AppCompatTextView subtitleText;

  public final AppCompatTextView valueText;

  public final AppCompatTextView actionText;

  private InfoScreenBinding(ConstraintLayout rootView, AppCompatImageView iconImage,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView valueText, AppCompatTextView actionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.actionText = actionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InfoScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens below when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.info_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoScreenBinding bind(View rootView) {
    // Assigned before each lookup, so a break leaves it holding the missing id; with value_text
    // absent, the message names value_text even if action_text is absent too.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.icon_image;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.info_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.info_subtitle;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.action_text;
      AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null views.
      return new InfoScreenBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText,
          valueText, actionText);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

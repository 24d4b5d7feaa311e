/*
 * Binds the service_screen layout's nine child views, two of them ConstraintLayouts, to typed
 * fields. inflate expands the layout and passes the root to bind. bind fetches the ids in a fixed
 * order and casts each one, stopping at the first missing view with a NullPointerException that
 * names it. The constructor only stores the found views, and getRoot returns the root cast to
 * ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.R;

public final class ServiceScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id service_title.
   */
  public final AppCompatTextView titleText;

  /**
   * Filled from the view with id service_subtitle.
   */
  public final AppCompatTextView subtitleText;

  public final AppCompatButton primaryButton;

  /**
   * Filled from the view with id details_layout, which must be a ConstraintLayout or the cast in
   * bind throws.
   */
  public final ConstraintLayout detailsLayout;

  public final AppCompatTextView labelText;

  /**
   * Filled from the view with id service_content_layout.
   */
  public final ConstraintLayout contentLayout;

  /**
   * Filled from the view with id service_back_button.
   */
  public final AppCompatImageButton backButton;

  public final AppCompatButton secondaryButton;

  public final AppCompatImageButton closeButton;

  private ServiceScreenBinding(ConstraintLayout rootView,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatButton primaryButton, ConstraintLayout detailsLayout,
      AppCompatTextView labelText, ConstraintLayout contentLayout,
      AppCompatImageButton backButton, AppCompatButton secondaryButton,
      AppCompatImageButton closeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.detailsLayout = detailsLayout;
    this.labelText = labelText;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.secondaryButton = secondaryButton;
    this.closeButton = closeButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ServiceScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent alone decides it; when it is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.service_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ServiceScreenBinding bind(View rootView) {
    // Holds the id of the view being looked up, so after a break it names the first missing one;
    // for example, a layout without close_button reaches the throw with id equal to
    // R.id.close_button after the first eight lookups succeed.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.service_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.service_subtitle;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.details_layout;
      ConstraintLayout detailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.service_content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.service_back_button;
      AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null views.
      return new ServiceScreenBinding((ConstraintLayout) rootView, titleText, subtitleText,
          primaryButton, detailsLayout, labelText, contentLayout, backButton, secondaryButton,
          closeButton);
    }
    // getResourceName supplies readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

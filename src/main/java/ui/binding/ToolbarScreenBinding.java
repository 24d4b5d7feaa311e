/*
 * Binds the toolbar_screen layout's views to typed fields, including two nested layouts wrapped by
 * HeaderBinding and AgreementBinding. inflate expands the layout and passes the root to bind. bind
 * looks up each id in order and casts it, and for the header and agreement ids it passes the found
 * view to the nested bind at once. The first missing view ends the lookup with a
 * NullPointerException naming its resource; otherwise the constructor stores all the parts, with
 * the root cast to ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.commons.widgets.ModalProgressBar;
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText;

import ui.R;

public final class ToolbarScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageButton backButton;

  /**
   * Holds the nested binding built from the view with id header, not the raw view.
   */
  public final HeaderBinding headerBinding;

  public final AppCompatImageView logoImage;

  public final ConstraintLayout contentLayout;

  public final RecyclerView itemsList;

  /**
   * Found under phone_input; the cast requires a MaskedEditText or a subclass of it.
   */
  public final MaskedEditText phoneInput;

  /**
   * A ModalProgressBar found under progress_bar.
   */
  public final ModalProgressBar progressBar;

  public final AppCompatEditText nameInput;

  /**
   * Holds the nested binding built from the view with id agreement.
   */
  public final AgreementBinding agreementBinding;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final Toolbar toolbar;

  private ToolbarScreenBinding(ConstraintLayout rootView,
      AppCompatImageButton backButton, HeaderBinding headerBinding,
      AppCompatImageView logoImage, ConstraintLayout contentLayout,
      RecyclerView itemsList, MaskedEditText phoneInput,
      ModalProgressBar progressBar, AppCompatEditText nameInput,
      AgreementBinding agreementBinding, AppCompatTextView titleText,
      AppCompatTextView subtitleText, Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerBinding = headerBinding;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.itemsList = itemsList;
    this.phoneInput = phoneInput;
    this.progressBar = progressBar;
    this.nameInput = nameInput;
    this.agreementBinding = agreementBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarScreenBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ToolbarScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the view is added below only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.toolbar_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarScreenBinding bind(View rootView) {
    // Set before each lookup, so a break leaves the failing id; a missing name_input is reported
    // as name_input even if agreement is missing too, since the lookups stop at the first failure.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.back_button;
      AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header;
      // Kept as a plain View because it is handed to HeaderBinding.bind below rather than stored.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from HeaderBinding.bind surfaces
      // before a later missing view can be reported.
      HeaderBinding binding_headerBinding = HeaderBinding.bind(headerBinding);

      id = R.id.logo_image;
      AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.phone_input;
      MaskedEditText phoneInput = (MaskedEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ModalProgressBar progressBar = (ModalProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.name_input;
      AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.agreement;
      View agreementBinding = ViewBindings.findChildViewById(rootView, id);
      if (agreementBinding == null) {
        break missingId;
      }
      // The agreement is likewise bound as soon as it is found, ahead of the title_text,
      // subtitle_text and toolbar lookups.
      AgreementBinding binding_agreementBinding = AgreementBinding.bind(agreementBinding);

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup, including both nested binds, has returned.
      return new ToolbarScreenBinding((ConstraintLayout) rootView, backButton, binding_headerBinding,
          logoImage, contentLayout, itemsList, phoneInput, progressBar, nameInput,
          binding_agreementBinding, titleText, subtitleText, toolbar);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

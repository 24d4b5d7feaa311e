/*
 * Holds typed references to the views of the activity_ralbevia_client_detail layout: a toolbar,
 * four text inputs each held as a TextInputLayout plus the edit text inside it, a MaskedEditText
 * for the phone, two buttons and a progress bar. inflate builds the layout and hands its root to
 * bind. bind finds each view by id in field order and throws a NullPointerException naming the
 * first absent id, so a returned binding never has a null field.
 */
package ua.lanlefen.ralbevia.databinding;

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

public final class ActivityRalbeviaClientDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each TextInputLayout is stored alongside the edit text inside it, not instead of it, and both
   * ids must exist for bind to succeed.
   */
  @NonNull
  public final TextInputLayout surnameLayout;

  @NonNull
  public final AppCompatEditText surnameEditText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final TextInputLayout middleNameLayout;

  @NonNull
  public final AppCompatEditText middleNameEditText;

  @NonNull
  public final TextInputLayout identificationLayout;

  @NonNull
  public final AppCompatEditText identificationNumberTextEditText;

  /**
   * The lookup assigns to MaskedEditText, so the view with this id must be a MaskedEditText, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final MaskedEditText phoneNumberEditText;

  @NonNull
  public final AppCompatButton requestButton;

  @NonNull
  public final AppCompatButton bindButton;

  @NonNull
  public final ProgressBar bindProgressBar;

  /**
   * Private. bind is the only place that creates a binding, and only after all thirteen views are
   * found.
   */
  private ActivityRalbeviaClientDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextInputLayout surnameLayout, @NonNull AppCompatEditText surnameEditText, @NonNull TextInputLayout nameLayout, @NonNull AppCompatEditText nameEditText, @NonNull TextInputLayout middleNameLayout, @NonNull AppCompatEditText middleNameEditText, @NonNull TextInputLayout identificationLayout, @NonNull AppCompatEditText identificationNumberTextEditText, @NonNull MaskedEditText phoneNumberEditText, @NonNull AppCompatButton requestButton, @NonNull AppCompatButton bindButton, @NonNull ProgressBar bindProgressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.surnameLayout = surnameLayout;
    this.surnameEditText = surnameEditText;
    this.nameLayout = nameLayout;
    this.nameEditText = nameEditText;
    this.middleNameLayout = middleNameLayout;
    this.middleNameEditText = middleNameEditText;
    this.identificationLayout = identificationLayout;
    this.identificationNumberTextEditText = identificationNumberTextEditText;
    this.phoneNumberEditText = phoneNumberEditText;
    this.requestButton = requestButton;
    this.bindButton = bindButton;
    this.bindProgressBar = bindProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and without layout
   * parameters from a parent.
   */
  @NonNull
  public static ActivityRalbeviaClientDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build the root's layout parameters. Attaching is a
   * separate addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityRalbeviaClientDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ralbevia_client_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view inflated from this layout elsewhere. Each call repeats all thirteen lookups.
   */
  @NonNull
  public static ActivityRalbeviaClientDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // The id variable outlives this block. Each step stores the id it is about to look up, so the
    // code after the block knows which view was missing.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.surnameLayout;
      TextInputLayout surnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameLayout == null) {
        break missingId;
      }

      id = R.id.surnameEditText;
      AppCompatEditText surnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (surnameEditText == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      AppCompatEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.middleNameLayout;
      TextInputLayout middleNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleNameLayout == null) {
        break missingId;
      }

      id = R.id.middleNameEditText;
      AppCompatEditText middleNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (middleNameEditText == null) {
        break missingId;
      }

      id = R.id.identificationLayout;
      TextInputLayout identificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (identificationLayout == null) {
        break missingId;
      }

      id = R.id.identificationNumberTextEditText;
      AppCompatEditText identificationNumberTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (identificationNumberTextEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      MaskedEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.requestButton;
      AppCompatButton requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.bindButton;
      AppCompatButton bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.bindProgressBar;
      ProgressBar bindProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bindProgressBar == null) {
        break missingId;
      }

      // Reached only once every lookup has returned a view.
      return new ActivityRalbeviaClientDetailBinding((ConstraintLayout) rootView, toolbar, surnameLayout, surnameEditText, nameLayout, nameEditText, middleNameLayout, middleNameEditText, identificationLayout, identificationNumberTextEditText, phoneNumberEditText, requestButton, bindButton, bindProgressBar);
    }
    // Builds the message from the resource name. For example, if bindButton is absent, the message
    // is "Missing required view with ID: " followed by its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

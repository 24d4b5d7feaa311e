/*
 * Inflates and binds the insurance screen, giving typed access to a switch, a masked phone field,
 * a progress overlay, a send button and a toolbar under a ConstraintLayout root. inflate hands the
 * root to bind after the optional attachment, and bind resolves each child by its snake_case id in
 * declaration order. Any absent child makes bind throw instead of returning a partly filled
 * holder, so every public field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.commons.widgets.ModalProgressBar;
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText;
import ua.lanlefen.digitalassistant.R;

public final class InsuranceActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat bonusCardSwitch;

  @NonNull
  public final MaskedEditText phoneMaskedEditText;

  @NonNull
  public final ModalProgressBar progressBar;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final Toolbar toolbar;

  private InsuranceActivityBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final SwitchCompat bonusCardSwitch,
      @NonNull final MaskedEditText phoneMaskedEditText,
      @NonNull final ModalProgressBar progressBar,
      @NonNull final AppCompatButton sendButton,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.bonusCardSwitch = bonusCardSwitch;
    this.phoneMaskedEditText = phoneMaskedEditText;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_insurance, parent, false);
    // Attaching here, instead of letting the inflater attach, means the inflated root is what gets
    // bound either way; inflater.inflate with attach true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceActivityBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Ids use snake_case, for example bonus_card_switch feeds the field bonusCardSwitch; a
      // missing switch stops the scan before the phone field is searched.
      id = R.id.bonus_card_switch;
      final SwitchCompat bonusCardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bonusCardSwitch == null) {
        break missingId;
      }

      id = R.id.phone_masked_edit_text;
      final MaskedEditText phoneMaskedEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneMaskedEditText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      final ModalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send_button;
      final AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Each reference goes into a final field, so the holder keeps the views found at bind time
      // even if the hierarchy changes later.
      return new InsuranceActivityBinding((ConstraintLayout) rootView, bonusCardSwitch,
          phoneMaskedEditText, progressBar, sendButton, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

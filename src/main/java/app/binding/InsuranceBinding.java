/*
 * Gives typed access to the insurance screen layout: a switch, a masked phone field, a modal
 * progress bar, a send button and a toolbar under a ConstraintLayout root. Callers either inflate
 * the layout through one of the two inflate overloads, which both end in bind, or call bind on a
 * root they already hold. bind resolves the five children in a fixed order and throws a
 * NullPointerException naming the first missing id, so a layout edit that drops or renames one of
 * them fails at bind time instead of later.
 */
package app.binding;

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

public final class InsuranceBinding implements ViewBinding {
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

  private InsuranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat bonusCardSwitch, @NonNull MaskedEditText phoneMaskedEditText,
      @NonNull ModalProgressBar progressBar, @NonNull AppCompatButton sendButton,
      @NonNull Toolbar toolbar) {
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

  /**
   * Inflates with no parent and no attachment, so the returned root gets no layout params from a
   * parent until someone adds it to one.
   */
  @NonNull
  public static InsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params. Attaching
    // is done by hand below, so the returned root is the inflated view itself and not the parent.
    View root = inflater.inflate(R.layout.activity_insurance, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bonus_card_switch;
      SwitchCompat bonusCardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bonusCardSwitch == null) {
        break missingId;
      }

      id = R.id.phone_masked_edit_text;
      MaskedEditText phoneMaskedEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneMaskedEditText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ModalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send_button;
      AppCompatButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new InsuranceBinding((ConstraintLayout) rootView, bonusCardSwitch,
          phoneMaskedEditText, progressBar, sendButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

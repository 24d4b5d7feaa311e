package ua.lanlefen.digitalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText;
import ua.lanlefen.digitalassistant.R;

public final class DialogEquipmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaskedEditText phoneNumberEditText;

  @NonNull
  public final SwitchCompat fromBonusCardSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton equipmentButton;

  @NonNull
  public final AppCompatButton closeButton;

  private DialogEquipmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaskedEditText phoneNumberEditText, @NonNull SwitchCompat fromBonusCardSwitch, @NonNull ProgressBar progressBar, @NonNull AppCompatButton equipmentButton, @NonNull AppCompatButton closeButton) {
    this.rootView = rootView;
    this.phoneNumberEditText = phoneNumberEditText;
    this.fromBonusCardSwitch = fromBonusCardSwitch;
    this.progressBar = progressBar;
    this.equipmentButton = equipmentButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEquipmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.phoneNumberEditText;
      MaskedEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.fromBonusCardSwitch;
      SwitchCompat fromBonusCardSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fromBonusCardSwitch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.equipmentButton;
      AppCompatButton equipmentButton = ViewBindings.findChildViewById(rootView, id);
      if (equipmentButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogEquipmentBinding((ConstraintLayout) rootView, phoneNumberEditText, fromBonusCardSwitch, progressBar, equipmentButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

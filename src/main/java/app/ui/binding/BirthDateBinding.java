/*
 * Holds typed references to a masked date field and an error text under a LinearLayout root, built
 * only by bind from a view that is already inflated. bind fetches both children in order and
 * either returns the holder or throws naming the first absent one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText;
import ua.lanlefen.digitalassistant.R;

public final class BirthDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaskedEditText birthDateEditText;

  @NonNull
  public final AppCompatTextView errorTextView;

  /**
   * Private, so every instance comes from bind, which has already checked that no reference is
   * null.
   */
  private BirthDateBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaskedEditText birthDateEditText,
      @NonNull final AppCompatTextView errorTextView) {
    this.rootView = rootView;
    this.birthDateEditText = birthDateEditText;
    this.errorTextView = errorTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthDateBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break leaves id on the view that failed;
      // if the date field is absent, the error text is never searched.
      id = R.id.birthDateEditText;
      final MaskedEditText birthDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateEditText == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      final AppCompatTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      return new BirthDateBinding((LinearLayout) rootView, birthDateEditText, errorTextView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

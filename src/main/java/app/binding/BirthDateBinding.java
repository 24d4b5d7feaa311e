/*
 * Wraps an already inflated view tree whose root is a LinearLayout and exposes its masked
 * birth-date field and its error text view as public final fields. The only entry point is bind,
 * which looks up both children by id and then hands them, with the cast root, to the private
 * constructor. There is no inflate method, so the caller must inflate or include the layout first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class BirthDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaskedEditText birthDateEditText;

  @NonNull
  public final AppCompatTextView errorTextView;

  private BirthDateBinding(@NonNull LinearLayout rootView,
      @NonNull MaskedEditText birthDateEditText, @NonNull AppCompatTextView errorTextView) {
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
  public static BirthDateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.birthDateEditText;
      MaskedEditText birthDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateEditText == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      AppCompatTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed, so a root of another type
      // fails here with ClassCastException rather than with the missing-view error.
      return new BirthDateBinding((LinearLayout) rootView, birthDateEditText, errorTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

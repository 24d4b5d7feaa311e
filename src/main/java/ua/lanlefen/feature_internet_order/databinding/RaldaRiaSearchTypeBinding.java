/*
 * Holds the three buttons of the ralda_ria_search_type layout under a LinearLayout root. There is
 * no inflate method. ActivityRaldaRiaBinding creates it by passing its searchTypeContainer view to
 * bind, which finds byIdButton, byPhoneButton and scanButton by id, in that order.
 */
package ua.lanlefen.feature_internet_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class RaldaRiaSearchTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton byIdButton;

  @NonNull
  public final AppCompatButton byPhoneButton;

  @NonNull
  public final AppCompatButton scanButton;

  private RaldaRiaSearchTypeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton byIdButton, @NonNull AppCompatButton byPhoneButton, @NonNull AppCompatButton scanButton) {
    this.rootView = rootView;
    this.byIdButton = byIdButton;
    this.byPhoneButton = byPhoneButton;
    this.scanButton = scanButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Fails on the first missing button in the order byId, byPhone, scan, and that exception ends
   * the outer bind as well.
   */
  @NonNull
  public static RaldaRiaSearchTypeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed, for the message
    // below.
    missingId: {
      id = R.id.byIdButton;
      AppCompatButton byIdButton = ViewBindings.findChildViewById(rootView, id);
      if (byIdButton == null) {
        break missingId;
      }

      id = R.id.byPhoneButton;
      AppCompatButton byPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (byPhoneButton == null) {
        break missingId;
      }

      id = R.id.scanButton;
      AppCompatButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though all
      // three buttons were found.
      return new RaldaRiaSearchTypeBinding((LinearLayout) rootView, byIdButton, byPhoneButton, scanButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

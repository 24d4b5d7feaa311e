/*
 * Binds a layout that exposes no child views: bind only checks the root for null and casts it to
 * LinearLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ua.lanlefen.digitalassistant.R;

public final class AgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AgreementBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementBinding bind(@NonNull View rootView) {
    // The explicit check is needed because Java callers can pass null despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type throws ClassCastException here.
    return new AgreementBinding((LinearLayout) rootView);
  }
}

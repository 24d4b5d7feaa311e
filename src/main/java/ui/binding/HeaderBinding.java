/*
 * Wraps just the LinearLayout root of its layout. No child is looked up, so bind cannot fail on a
 * missing id, only on a null or non-LinearLayout root.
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

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Null is rejected by hand, since the @NonNull annotation alone does not stop a Java caller
    // from passing it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new HeaderBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps a layout whose only view is an AppCompatTextView, so the root and textView are the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.lanlefen.digitalassistant.R;

public final class ItemPacketBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private ItemPacketBinding(@NonNull final AppCompatTextView rootView,
      @NonNull final AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPacketBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflated root goes to bind, which only casts it; a root of another type fails with
    // ClassCastException.
    final View root = inflater.inflate(R.layout.item_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPacketBinding bind(@NonNull final View rootView) {
    // No children are searched, so the only failure bind reports itself is a null root, with the
    // parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the text view is the root.
    final AppCompatTextView textView = (AppCompatTextView) rootView;

    return new ItemPacketBinding((AppCompatTextView) rootView, textView);
  }
}

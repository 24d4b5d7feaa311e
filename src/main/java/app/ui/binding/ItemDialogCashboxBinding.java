/*
 * Wraps a layout whose root is itself a CheckedTextView, so binding needs no child lookups.
 * inflate builds the view, adds it to the parent when asked and passes it to bind, which rejects
 * null and casts the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import ua.lanlefen.digitalassistant.R;

public final class ItemDialogCashboxBinding implements ViewBinding {
  private final CheckedTextView rootView;

  private ItemDialogCashboxBinding(CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public CheckedTextView getRoot() {
    return rootView;
  }

  public static ItemDialogCashboxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_cashbox, parent, false);
    // addView is called separately because the inflate call above always passes false; a null
    // parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDialogCashboxBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new ItemDialogCashboxBinding((CheckedTextView) rootView);
  }
}

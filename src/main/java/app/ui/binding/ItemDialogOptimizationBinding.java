package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import ua.lanlefen.digitalassistant.R;

/**
 * Wraps a layout whose root is a single AppCompatTextView, with no child views to look up; bind
 * rejects a null root and casts it.
 */
public final class ItemDialogOptimizationBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  private ItemDialogOptimizationBinding(AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static ItemDialogOptimizationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView means the inflated text view, not the parent, reaches
    // bind; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_dialog_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDialogOptimizationBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView throws ClassCastException.
    return new ItemDialogOptimizationBinding((AppCompatTextView) rootView);
  }
}

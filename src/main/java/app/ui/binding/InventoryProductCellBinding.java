/*
 * Wraps the item_inventory_product_cell layout, whose root is itself an AppCompatTextView, so no
 * child lookup is needed. bind checks the root for null, casts it, and stores the same object as
 * both rootView and textView.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ua.lanlefen.digitalassistant.R;

public final class InventoryProductCellBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView textView;

    private InventoryProductCellBinding(@NonNull AppCompatTextView rootView,
                                        @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static InventoryProductCellBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the text view root, which bind casts. A
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_inventory_product_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InventoryProductCellBinding bind(@NonNull View rootView) {
        // Unlike the lookup-based bindings, the only failure checked here is a null root. A
        // non-null view of another type fails at the cast with ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the text view.
        AppCompatTextView textView = (AppCompatTextView) rootView;

        // rootView and textView end up as one object, so changes made through either field act on
        // the same view.
        return new InventoryProductCellBinding((AppCompatTextView) rootView, textView);
    }
}

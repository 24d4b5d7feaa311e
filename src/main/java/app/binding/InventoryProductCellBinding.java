/*
 * Binds item_inventory_product_cell, whose root is a single AppCompatTextView. bind casts it and
 * stores the same object as both root and text, so binding.text and getRoot() are one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.lanlefen.digitalassistant.R;

public final class InventoryProductCellBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView text;

    private InventoryProductCellBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static InventoryProductCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params without the inflater attaching the view. Attaching
        // happens below only when requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_inventory_product_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InventoryProductCellBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null argument would produce a
        // binding whose root and text are null instead of failing here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AppCompatTextView text = (AppCompatTextView) rootView;

        return new InventoryProductCellBinding((AppCompatTextView) rootView, text);
    }
}

/*
 * Holds a typed reference to the single TextView of the item_inventory_title layout, whose root is
 * a FrameLayout. inflate passes the inflated root to bind. bind finds R.id.textView and either
 * builds the binding or throws a NullPointerException naming that id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ua.lanlefen.digitalassistant.R;

public final class InventoryTitleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    private InventoryTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InventoryTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the FrameLayout root itself for bind. Parent supplies layout
        // params, and a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_inventory_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InventoryTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Casting the root to FrameLayout throws ClassCastException for any other root type.
            return new InventoryTitleBinding((FrameLayout) rootView, textView);
        }
        // There is only one lookup, so a failure here always names R.id.textView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

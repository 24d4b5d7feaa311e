/*
 * Wraps the item_dialog_cashbox layout, whose root is itself a CheckedTextView. The binding
 * therefore holds no child references, and getRoot is the only way to reach the view. inflate
 * creates the view and hands it to bind, which only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.lanlefen.digitalassistant.R;

public final class CashboxItemBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    private CashboxItemBinding(@NonNull CheckedTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CashboxItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use the parent's layout params
        // while leaving the attaching to the branch below. If attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.item_dialog_cashbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashboxItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CashboxItemBinding((CheckedTextView) rootView);
    }
}

/*
 * Wraps a layout rooted in a FrameLayout, giving typed access to its close button, RecyclerView
 * and title text view. bind is the only factory; it looks up the three IDs in turn and throws for
 * the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class ItemsCloseBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final AppCompatButton closeButton;

    public final RecyclerView itemsRecyclerView;

    public final AppCompatTextView titleTextView;

    private ItemsCloseBinding(FrameLayout rootView, AppCompatButton closeButton, RecyclerView itemsRecyclerView,
            AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.itemsRecyclerView = itemsRecyclerView;
        this.titleTextView = titleTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Unlike the holders rooted in a ConstraintLayout, the root here is cast to FrameLayout, so
     * the layout's root element must be one. If closeButton and itemsRecyclerView are found but
     * titleTextView is not, id ends at R.id.titleTextView and the exception names it.
     */
    public static ItemsCloseBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.closeButton;
            AppCompatButton closeButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.itemsRecyclerView;
            RecyclerView itemsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (itemsRecyclerView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new ItemsCloseBinding((FrameLayout) view, closeButton, itemsRecyclerView, titleTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

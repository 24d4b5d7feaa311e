/*
 * Binds a layout rooted in a ConstraintLayout to four typed fields: two buttons, a RecyclerView
 * and a title text view. bind is the single way to build an instance, so callers inflate the
 * layout themselves and hand over its root. The private constructor only stores what bind found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class CancelSaveItemsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button cancelButton;

    public final RecyclerView itemsRecyclerView;

    public final Button saveButton;

    public final TextView titleTextView;

    private CancelSaveItemsBinding(ConstraintLayout rootView, Button cancelButton, RecyclerView itemsRecyclerView,
            Button saveButton, TextView titleTextView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.itemsRecyclerView = itemsRecyclerView;
        this.saveButton = saveButton;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The four IDs here use snake_case names, which must match the IDs in the layout the caller
     * inflated. A missing child leaves id at that child's ID when the labeled block is exited, for
     * example R.id.save_button if both earlier lookups succeeded. getResourceName then turns it
     * into the name shown in the NullPointerException.
     */
    public static CancelSaveItemsBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = (Button) ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.items_recycler_view;
            RecyclerView itemsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (itemsRecyclerView == null) {
                break missingId;
            }

            id = R.id.save_button;
            Button saveButton = (Button) ViewBindings.findChildViewById(view, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new CancelSaveItemsBinding((ConstraintLayout) view, cancelButton, itemsRecyclerView, saveButton,
                    titleTextView);
        }
        // Reached only through a break, so id is always the one whose lookup returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

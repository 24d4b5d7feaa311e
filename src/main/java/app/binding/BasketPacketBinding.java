/*
 * Holds typed references to a button, a RecyclerView and a text view inside a dialog layout rooted
 * in a ConstraintLayout. The inflate overloads load the layout and delegate to bind, which
 * resolves the three IDs in the order written and constructs the holder once all are found. The
 * instance keeps no other state, and getRoot returns the same view that was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class BasketPacketBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton cancelButton;

    public final RecyclerView itemsRecyclerView;

    public final AppCompatTextView packetLabelTextView;

    private BasketPacketBinding(ConstraintLayout rootView, AppCompatButton cancelButton,
            RecyclerView itemsRecyclerView, AppCompatTextView packetLabelTextView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.itemsRecyclerView = itemsRecyclerView;
        this.packetLabelTextView = packetLabelTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in order, so the first absent child decides the error. If items_recycler_view is
     * missing, the cancel button has already been found, but id holds R.id.items_recycler_view
     * when the block is left, and that name goes into the exception.
     */
    public static BasketPacketBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.cancelButton;
            AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.items_recycler_view;
            RecyclerView itemsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (itemsRecyclerView == null) {
                break missingId;
            }

            id = R.id.packetLabelTextView;
            AppCompatTextView packetLabelTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (packetLabelTextView == null) {
                break missingId;
            }

            return new BasketPacketBinding((ConstraintLayout) view, cancelButton, itemsRecyclerView, packetLabelTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BasketPacketBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and carries no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    public static BasketPacketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_basket_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

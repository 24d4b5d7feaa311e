/*
 * Holds typed references to the ten child views of the item_inventory_product layout, whose root
 * is a ConstraintLayout. These are a recycler view for cells, text views for code, name, count and
 * fact plus the count and fact labels, an image view, and minus and plus image buttons. inflate
 * takes a parent and an attach flag and passes the inflated root to bind. bind looks up each view
 * by id in field order and builds the binding only when all ten are present. Otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ua.lanlefen.digitalassistant.R;

public final class InventoryProductItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested list inside each item. This binding only finds it; it sets no adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView itemInventoryProductCellsRecyclerView;

    @NonNull
    public final TextView itemInventoryProductCodeTextView;

    /**
     * Label next to itemInventoryProductCountTextView. Both views are required, so a layout
     * without the label fails in bind even if the value view exists.
     */
    @NonNull
    public final TextView itemInventoryProductCountLabelTextView;

    @NonNull
    public final TextView itemInventoryProductCountTextView;

    /**
     * Label next to itemInventoryProductFactTextView, and required in the same way as the count
     * label.
     */
    @NonNull
    public final TextView itemInventoryProductFactLabelTextView;

    @NonNull
    public final TextView itemInventoryProductFactTextView;

    @NonNull
    public final ImageView itemInventoryProductImageView;

    /**
     * Plain ImageButton with no listener attached here; callers wire its clicks after bind
     * returns, as they do for the plus button.
     */
    @NonNull
    public final ImageButton itemInventoryProductMinusImageButton;

    @NonNull
    public final TextView itemInventoryProductNameTextView;

    @NonNull
    public final ImageButton itemInventoryProductPlusImageButton;

    /**
     * Private and reached only through bind, so every field is non-null whenever an instance
     * exists.
     */
    private InventoryProductItemBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RecyclerView itemInventoryProductCellsRecyclerView,
                                        @NonNull TextView itemInventoryProductCodeTextView,
                                        @NonNull TextView itemInventoryProductCountLabelTextView,
                                        @NonNull TextView itemInventoryProductCountTextView,
                                        @NonNull TextView itemInventoryProductFactLabelTextView,
                                        @NonNull TextView itemInventoryProductFactTextView,
                                        @NonNull ImageView itemInventoryProductImageView,
                                        @NonNull ImageButton itemInventoryProductMinusImageButton,
                                        @NonNull TextView itemInventoryProductNameTextView,
                                        @NonNull ImageButton itemInventoryProductPlusImageButton) {
        this.rootView = rootView;
        this.itemInventoryProductCellsRecyclerView = itemInventoryProductCellsRecyclerView;
        this.itemInventoryProductCodeTextView = itemInventoryProductCodeTextView;
        this.itemInventoryProductCountLabelTextView = itemInventoryProductCountLabelTextView;
        this.itemInventoryProductCountTextView = itemInventoryProductCountTextView;
        this.itemInventoryProductFactLabelTextView = itemInventoryProductFactLabelTextView;
        this.itemInventoryProductFactTextView = itemInventoryProductFactTextView;
        this.itemInventoryProductImageView = itemInventoryProductImageView;
        this.itemInventoryProductMinusImageButton = itemInventoryProductMinusImageButton;
        this.itemInventoryProductNameTextView = itemInventoryProductNameTextView;
        this.itemInventoryProductPlusImageButton = itemInventoryProductPlusImageButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InventoryProductItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the item root, which bind needs to cast.
        // Parent still supplies the layout params.
        View root = inflater.inflate(R.layout.item_inventory_product, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InventoryProductItemBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup being tried, and is read after the block if one fails.
        int id;
        missingId: {
            id = R.id.itemInventoryProductCellsRecyclerView;
            // A null result here, as for every view below, breaks out of the block with id still
            // set to that view's id.
            RecyclerView itemInventoryProductCellsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemInventoryProductCellsRecyclerView == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductCodeTextView;
            TextView itemInventoryProductCodeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemInventoryProductCodeTextView == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductCountLabelTextView;
            TextView itemInventoryProductCountLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemInventoryProductCountLabelTextView == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductCountTextView;
            TextView itemInventoryProductCountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemInventoryProductCountTextView == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductFactLabelTextView;
            TextView itemInventoryProductFactLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemInventoryProductFactLabelTextView == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductFactTextView;
            TextView itemInventoryProductFactTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemInventoryProductFactTextView == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductImageView;
            ImageView itemInventoryProductImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemInventoryProductImageView == null) {
                break missingId;
            }

            // Because lookups run in order, the buttons are found only after all the text views
            // and the image view above them.
            id = R.id.itemInventoryProductMinusImageButton;
            ImageButton itemInventoryProductMinusImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (itemInventoryProductMinusImageButton == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductNameTextView;
            TextView itemInventoryProductNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemInventoryProductNameTextView == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductPlusImageButton;
            ImageButton itemInventoryProductPlusImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (itemInventoryProductPlusImageButton == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The root cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new InventoryProductItemBinding((ConstraintLayout) rootView,
                    itemInventoryProductCellsRecyclerView, itemInventoryProductCodeTextView,
                    itemInventoryProductCountLabelTextView, itemInventoryProductCountTextView,
                    itemInventoryProductFactLabelTextView, itemInventoryProductFactTextView,
                    itemInventoryProductImageView, itemInventoryProductMinusImageButton,
                    itemInventoryProductNameTextView, itemInventoryProductPlusImageButton);
        }
        // Example: if the first seven views exist but itemInventoryProductMinusImageButton does
        // not, id holds R.id.itemInventoryProductMinusImageButton, and the name and plus views are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

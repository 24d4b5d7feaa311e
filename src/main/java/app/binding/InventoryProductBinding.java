/*
 * Binds the item_inventory_product layout: a ConstraintLayout holding a product image, name and
 * code, count and fact texts each with a label, minus and plus buttons, and a nested RecyclerView.
 * inflate builds the item and passes its root to bind. bind resolves all ten children by id in a
 * fixed order and, only when every one is present, casts the root and builds the binding.
 * Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package app.binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class InventoryProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A RecyclerView nested inside each product item. It needs its own adapter and layout manager,
     * which this binding does not set.
     */
    @NonNull
    public final RecyclerView cellsList;

    @NonNull
    public final TextView productCode;

    @NonNull
    public final TextView countLabel;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView factLabel;

    @NonNull
    public final TextView fact;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final ImageButton minusButton;

    @NonNull
    public final TextView productName;

    @NonNull
    public final ImageButton plusButton;

    /**
     * Six parameters are TextViews and two are ImageButtons, so swapping two of the same type,
     * such as count and fact or minusButton and plusButton, would compile but bind the wrong views
     * to those fields.
     */
    private InventoryProductBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView cellsList, @NonNull TextView productCode,
            @NonNull TextView countLabel, @NonNull TextView count, @NonNull TextView factLabel,
            @NonNull TextView fact, @NonNull ImageView productImage,
            @NonNull ImageButton minusButton, @NonNull TextView productName,
            @NonNull ImageButton plusButton) {
        this.rootView = rootView;
        this.cellsList = cellsList;
        this.productCode = productCode;
        this.countLabel = countLabel;
        this.count = count;
        this.factLabel = factLabel;
        this.fact = fact;
        this.productImage = productImage;
        this.minusButton = minusButton;
        this.productName = productName;
        this.plusButton = plusButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InventoryProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false gives the root the parent's layout params without attaching it. For a
        // list item the parent is normally the RecyclerView, which attaches rows itself, so
        // attachToParent would be false there.
        View root = inflater.inflate(R.layout.item_inventory_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InventoryProductBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups run in declaration order, starting with the cells list and ending with the plus
        // button, and the first null breaks out. For example, if the image view and the minus
        // button are both absent, the image view check comes first, so the message names
        // itemInventoryProductImageView.
        missingId: {
            id = R.id.itemInventoryProductCellsRecyclerView;
            RecyclerView cellsList = ViewBindings.findChildViewById(rootView, id);
            if (cellsList == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductCodeTextView;
            TextView productCode = ViewBindings.findChildViewById(rootView, id);
            if (productCode == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductCountLabelTextView;
            TextView countLabel = ViewBindings.findChildViewById(rootView, id);
            if (countLabel == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductCountTextView;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductFactLabelTextView;
            TextView factLabel = ViewBindings.findChildViewById(rootView, id);
            if (factLabel == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductFactTextView;
            TextView fact = ViewBindings.findChildViewById(rootView, id);
            if (fact == null) {
                break missingId;
            }

            // From here on, the ids are image and button views. A view that exists but has a
            // different type fails with ClassCastException rather than the missing-view message.
            id = R.id.itemInventoryProductImageView;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductMinusImageButton;
            ImageButton minusButton = ViewBindings.findChildViewById(rootView, id);
            if (minusButton == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductNameTextView;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.itemInventoryProductPlusImageButton;
            ImageButton plusButton = ViewBindings.findChildViewById(rootView, id);
            if (plusButton == null) {
                break missingId;
            }

            // Reached only when all ten lookups are non-null. The root cast to ConstraintLayout
            // happens here, after the children were found.
            return new InventoryProductBinding((ConstraintLayout) rootView, cellsList, productCode,
                    countLabel, count, factLabel, fact, productImage, minusButton, productName,
                    plusButton);
        }
        // The numeric id is turned into its resource name so the message points at the layout
        // entry; this happens only on failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

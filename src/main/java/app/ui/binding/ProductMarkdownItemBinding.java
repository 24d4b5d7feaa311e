/*
 * Holds a typed reference to productTextView in the item_general_product_detail_markdown_item
 * layout, whose root is a FrameLayout. Only the three-argument inflate exists. It inflates against
 * the given parent without attaching, attaches when asked, and passes the root to bind. bind finds
 * the text view or throws a NullPointerException naming R.id.productTextView.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ua.lanlefen.digitalassistant.R;

public final class ProductMarkdownItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView productTextView;

    private ProductMarkdownItemBinding(@NonNull FrameLayout rootView,
                                       @NonNull AppCompatTextView productTextView) {
        this.rootView = rootView;
        this.productTextView = productTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductMarkdownItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the item root itself, which bind casts. A true attachToParent
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_general_product_detail_markdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductMarkdownItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.productTextView;
            AppCompatTextView productTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (productTextView == null) {
                break missingId;
            }

            // The root cast requires a FrameLayout root; any other root type throws
            // ClassCastException.
            return new ProductMarkdownItemBinding((FrameLayout) rootView, productTextView);
        }
        // With only one lookup, id can only be R.id.productTextView here. getResourceName supplies
        // its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds item_general_product_detail_markdown_item: a FrameLayout root holding one
 * AppCompatTextView, exposed as productText. inflate creates the view and passes it to bind, which
 * resolves the text view or throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class ProductDetailMarkdownItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView productText;

    private ProductDetailMarkdownItemBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView productText) {
        this.rootView = rootView;
        this.productText = productText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDetailMarkdownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params.
        // The branch below attaches it only on request, and then parent must be non-null.
        View root =
                inflater.inflate(R.layout.item_general_product_detail_markdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailMarkdownItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // With one lookup, the block has a single exit: productTextView is absent, and id still
        // holds that value for the message.
        missingId: {
            id = R.id.productTextView;
            AppCompatTextView productText = ViewBindings.findChildViewById(rootView, id);
            if (productText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after the text view is found, so a root of
            // another type fails here with ClassCastException.
            return new ProductDetailMarkdownItemBinding((FrameLayout) rootView, productText);
        }
        // getResourceName runs only on failure and turns the numeric id into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

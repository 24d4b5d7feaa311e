/*
 * Holds typed references to the PDFView and Toolbar of the activity_categorization layout, whose
 * root is a ConstraintLayout. inflate inflates the layout and passes its root to bind. bind finds
 * documentView and then toolbar by id, and builds the binding only if both exist. Otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pdfview.PDFView;

import ua.lanlefen.digitalassistant.R;

public final class CategorizationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PDFView documentView;

    @NonNull
    public final Toolbar toolbar;

    private CategorizationBinding(@NonNull ConstraintLayout rootView, @NonNull PDFView documentView,
                                  @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.documentView = documentView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategorizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategorizationBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root, which bind expects.
        // Parent only contributes layout params, and attaching happens below when requested.
        View root = inflater.inflate(R.layout.activity_categorization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategorizationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.documentView;
            PDFView documentView = (PDFView) ViewBindings.findChildViewById(rootView, id);
            if (documentView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new CategorizationBinding((ConstraintLayout) rootView, documentView, toolbar);
        }
        // id still holds the failed lookup. For example, if documentView is found but toolbar is
        // not, the message names R.id.toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

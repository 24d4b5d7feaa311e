/*
 * Binds an already inflated view whose ConstraintLayout root holds a back button and a code image
 * view. The caller passes the root to bind, which looks up both children and returns the binding,
 * or throws naming the first one it could not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class ScanCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatImageView codeImageView;

    private ScanCodeBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageView codeImageView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.codeImageView = codeImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanCodeBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The back button is checked first. If both views are absent, the message names
        // back_button, because its break skips the second lookup.
        missingId: {
            id = R.id.back_button;
            AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.code_image_view;
            AppCompatImageView codeImageView = ViewBindings.findChildViewById(rootView, id);
            if (codeImageView == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed. A root that is not a
            // ConstraintLayout then fails with ClassCastException.
            return new ScanCodeBinding((ConstraintLayout) rootView, backButton, codeImageView);
        }
        // Resolves the failed id to its package:type/entry resource name for the exception
        // message. This runs only when a lookup broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

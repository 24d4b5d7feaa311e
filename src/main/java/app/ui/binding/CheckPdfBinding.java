/*
 * Holds typed references to the close button, PDF view and print button of the activity_check_pdf
 * layout, whose root is a ConstraintLayout. Both inflate overloads end in bind. bind resolves the
 * three views by their snake_case ids in the order close, document, print. It either builds the
 * binding with all three or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pdfview.PDFView;

import ua.lanlefen.digitalassistant.R;

public final class CheckPdfBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton closeImageButton;

    @NonNull
    public final PDFView documentView;

    @NonNull
    public final AppCompatButton printButton;

    private CheckPdfBinding(@NonNull ConstraintLayout rootView,
                            @NonNull AppCompatImageButton closeImageButton,
                            @NonNull PDFView documentView, @NonNull AppCompatButton printButton) {
        this.rootView = rootView;
        this.closeImageButton = closeImageButton;
        this.documentView = documentView;
        this.printButton = printButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root's XML layout params are not applied and the view is left
     * unattached.
     */
    @NonNull
    public static CheckPdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckPdfBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself, which bind casts. A
        // non-null parent supplies that root's layout params.
        View root = inflater.inflate(R.layout.activity_check_pdf, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckPdfBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids here use snake_case names, so the layout XML must declare
            // close_image_button, document_view and print_button, not the camelCase field names.
            id = R.id.close_image_button;
            AppCompatImageButton closeImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeImageButton == null) {
                break missingId;
            }

            id = R.id.document_view;
            PDFView documentView = (PDFView) ViewBindings.findChildViewById(rootView, id);
            if (documentView == null) {
                break missingId;
            }

            id = R.id.print_button;
            AppCompatButton printButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (printButton == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new CheckPdfBinding((ConstraintLayout) rootView, closeImageButton, documentView,
                    printButton);
        }
        // Example: with close_image_button and document_view present but print_button missing, id
        // holds R.id.print_button and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

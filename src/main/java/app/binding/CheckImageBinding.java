/*
 * Collects the two buttons, the image view and the title text view of a layout rooted in a
 * ConstraintLayout into one immutable holder. Callers pass an already inflated root to bind. bind
 * searches for each child by ID and either returns the holder or throws, naming the first ID it
 * could not find.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class CheckImageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton cancelButton;

    public final AppCompatButton checkButton;

    public final AppCompatImageView imageView;

    public final AppCompatTextView titleTextView;

    private CheckImageBinding(ConstraintLayout rootView, AppCompatButton cancelButton, AppCompatButton checkButton,
            AppCompatImageView imageView, AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.checkButton = checkButton;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each cast assumes the layout declares that ID on a view of the stated type. A match of
     * another type throws ClassCastException, while a missing one takes the break to the
     * NullPointerException below. With cancelButton and checkButton present but no imageView, the
     * message names the imageView entry.
     */
    public static CheckImageBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.cancelButton;
            AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.checkButton;
            AppCompatButton checkButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (checkButton == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new CheckImageBinding((ConstraintLayout) view, cancelButton, checkButton, imageView, titleTextView);
        }
        // getResourceName yields the full package:type/entry name, so the message shows more than
        // the bare entry.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

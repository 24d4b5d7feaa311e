/*
 * Exposes a confirm button, an image view and three text views from a layout rooted in a
 * ConstraintLayout as typed final fields. bind checks the five children in a fixed order and
 * creates the holder only after every one has been found. The first child not found stops the
 * search and becomes the subject of the thrown exception. getRoot hands back the root view passed
 * to bind.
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

public final class InfoConfirmBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton confirmButton;

    public final AppCompatImageView imageView;

    public final AppCompatTextView infoTextView;

    public final AppCompatTextView subtitleTextView;

    public final AppCompatTextView titleTextView;

    private InfoConfirmBinding(ConstraintLayout rootView, AppCompatButton confirmButton, AppCompatImageView imageView,
            AppCompatTextView infoTextView, AppCompatTextView subtitleTextView, AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.imageView = imageView;
        this.infoTextView = infoTextView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Five lookups feed a single error path: each null result breaks out of the labeled block, and
     * id, reassigned before every lookup, tells which one failed. If only subtitleTextView is
     * absent, the three earlier views are found and the fourth lookup returns null. The message
     * then reports the subtitleTextView ID, and titleTextView is never searched.
     */
    public static InfoConfirmBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.confirmButton;
            AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.infoTextView;
            AppCompatTextView infoTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (infoTextView == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            AppCompatTextView subtitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a wrong root type surfaces as
            // ClassCastException rather than the missing-ID message.
            return new InfoConfirmBinding((ConstraintLayout) view, confirmButton, imageView, infoTextView,
                    subtitleTextView, titleTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

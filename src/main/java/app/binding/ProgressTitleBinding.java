/*
 * Gives typed access to a progress bar and two text views inside a ConstraintLayout root. bind
 * finds them by ID in order and builds the holder, or throws with the resource name of the first
 * missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class ProgressTitleBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so bind casts the given view and getRoot returns it without
     * further casts.
     */
    private final ConstraintLayout rootView;

    public final ProgressBar progressBar;

    public final AppCompatTextView subtitleTextView;

    public final AppCompatTextView titleTextView;

    private ProgressTitleBinding(ConstraintLayout rootView, ProgressBar progressBar, AppCompatTextView subtitleTextView,
            AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * These snake_case IDs must match the layout passed in. An absent progress_bar stops the
     * search before the text views are looked up. With only title_text_view absent, id ends at
     * R.id.title_text_view.
     */
    public static ProgressTitleBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.subtitle_text_view;
            AppCompatTextView subtitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new ProgressTitleBinding((ConstraintLayout) view, progressBar, subtitleTextView, titleTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

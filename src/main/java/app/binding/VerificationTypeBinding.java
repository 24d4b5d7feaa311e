/*
 * Binds a dialog layout rooted in a ConstraintLayout with call and message buttons, a title, a
 * subtitle and an image view. The inflate overloads load the layout and pass its root to bind.
 * bind resolves five children by ID and constructs the holder only when every one of them is
 * found. Each field is final and assigned once, so the holder reflects the single view tree it was
 * built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class VerificationTypeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton callButton;

    public final AppCompatButton messageButton;

    public final AppCompatTextView subtitleTextView;

    public final AppCompatTextView titleTextView;

    public final AppCompatImageView typeImageView;

    private VerificationTypeBinding(ConstraintLayout rootView, AppCompatButton callButton,
            AppCompatButton messageButton, AppCompatTextView subtitleTextView, AppCompatTextView titleTextView,
            AppCompatImageView typeImageView) {
        this.rootView = rootView;
        this.callButton = callButton;
        this.messageButton = messageButton;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.typeImageView = typeImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The labeled block gathers every failure into one exit: each lookup either continues or
     * breaks with id set to its own ID. If callButton and messageButton are found but
     * subtitleTextView is not, the two later lookups are skipped and the exception names
     * R.id.subtitleTextView.
     */
    public static VerificationTypeBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.callButton;
            AppCompatButton callButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.messageButton;
            AppCompatButton messageButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (messageButton == null) {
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

            id = R.id.typeImageView;
            AppCompatImageView typeImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (typeImageView == null) {
                break missingId;
            }

            return new VerificationTypeBinding((ConstraintLayout) view, callButton, messageButton, subtitleTextView,
                    titleTextView, typeImageView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static VerificationTypeBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment, giving a detached root without
        // layout parameters derived from a parent.
        return inflate(inflater, null, false);
    }

    public static VerificationTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent. When attachment is requested it is done with addView, which requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_verification_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

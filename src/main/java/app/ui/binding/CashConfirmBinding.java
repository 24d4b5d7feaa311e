/*
 * Holds typed references to the views of the activity_cash_confirm layout, whose root is a
 * ConstraintLayout. inflate creates the layout and hands its root to bind. bind looks up eleven
 * required child views by id in a fixed order, wraps the two included sub-layouts in their own
 * binding classes, and only then calls the private constructor. If any lookup returns null, bind
 * stops at that view and throws a NullPointerException naming its resource id. As a result, an
 * instance exists only when every field is set.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import ua.lanlefen.digitalassistant.R;

public final class CashConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatButton confirmButton;

    /**
     * Binding for the included error layout, built by ErrorStateBinding.bind from the found
     * errorContainer view; it is not the view itself.
     */
    @NonNull
    public final ErrorStateBinding errorContainer;

    @NonNull
    public final LinearLayoutCompat footerView;

    @NonNull
    public final AppCompatTextView headerTextView;

    @NonNull
    public final AppCompatImageView infoImageView;

    /**
     * Binding for the included secure-payment layout, built by ImageTextDialogBinding.bind from
     * the found paymentSecureContainer view.
     */
    @NonNull
    public final ImageTextDialogBinding paymentSecureContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatImageView qrImageView;

    @NonNull
    public final AppCompatTextView subtitleTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private CashConfirmBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatButton cancelButton,
                               @NonNull AppCompatButton confirmButton,
                               @NonNull ErrorStateBinding errorContainer,
                               @NonNull LinearLayoutCompat footerView,
                               @NonNull AppCompatTextView headerTextView,
                               @NonNull AppCompatImageView infoImageView,
                               @NonNull ImageTextDialogBinding paymentSecureContainer,
                               @NonNull ProgressBar progressBar, @NonNull AppCompatImageView qrImageView,
                               @NonNull AppCompatTextView subtitleTextView,
                               @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.errorContainer = errorContainer;
        this.footerView = footerView;
        this.headerTextView = headerTextView;
        this.infoImageView = infoImageView;
        this.paymentSecureContainer = paymentSecureContainer;
        this.progressBar = progressBar;
        this.qrImageView = qrImageView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent. The root is inflated detached, so its XML layout_
     * attributes are not turned into layout params by any container.
     */
    @NonNull
    public static CashConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent with attachToRoot false. When a parent is given, it supplies the
        // root's layout params. Attaching is left to the next step, so inflate returns the
        // layout's own root rather than the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_cash_confirm, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashConfirmBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block and skips the return. Reaching the
        // code after the block therefore means some view was not found.
        missingId: {
            id = R.id.cancelButton;
            AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.errorContainer;
            View errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }
            // The nested binding is created only after the container is known to exist; the
            // included layout's own children are resolved inside ErrorStateBinding.bind.
            ErrorStateBinding binding_errorContainer = ErrorStateBinding.bind(errorContainer);

            id = R.id.footerView;
            LinearLayoutCompat footerView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.headerTextView;
            AppCompatTextView headerTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }

            id = R.id.infoImageView;
            AppCompatImageView infoImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (infoImageView == null) {
                break missingId;
            }

            id = R.id.paymentSecureContainer;
            View paymentSecureContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentSecureContainer == null) {
                break missingId;
            }
            ImageTextDialogBinding binding_paymentSecureContainer = ImageTextDialogBinding.bind(paymentSecureContainer);

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.qrImageView;
            AppCompatImageView qrImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (qrImageView == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            AppCompatTextView subtitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout. A layout whose root has another type throws
            // ClassCastException here, after all child lookups have succeeded.
            return new CashConfirmBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
                    binding_errorContainer, footerView, headerTextView, infoImageView,
                    binding_paymentSecureContainer, progressBar, qrImageView, subtitleTextView,
                    titleTextView);
        }
        // Example: if cancelButton is present but confirmButton is absent, id is
        // R.id.confirmButton here. The message then ends with that id's full package:type/entry
        // name, as returned by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

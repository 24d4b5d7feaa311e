/*
 * Holds typed references to the activity_client_verification1 layout, whose root is a
 * ConstraintLayout. It contains a toolbar and two included sub-layouts, one wrapped as
 * VerifyCallBinding and one as CodeConfirmationBinding. bind finds the call layout, then the SMS
 * layout, then the toolbar, and wraps each included view in its own binding right after finding
 * it. If any of the three is absent, bind throws a NullPointerException naming its id and no
 * binding is built.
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

import ua.lanlefen.digitalassistant.R;

public final class MiteDorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Binding for the included call-verification layout, built from the found view rather than
     * holding the view itself.
     */
    @NonNull
    public final VerifyCallBinding callVerificationLayout;

    /**
     * Binding for the included SMS layout, built by CodeConfirmationBinding.bind from the found
     * view.
     */
    @NonNull
    public final CodeConfirmationBinding smsVerificationLayout;

    @NonNull
    public final Toolbar toolbar;

    private MiteDorBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull VerifyCallBinding callVerificationLayout,
                                      @NonNull CodeConfirmationBinding smsVerificationLayout,
                                      @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.callVerificationLayout = callVerificationLayout;
        this.smsVerificationLayout = smsVerificationLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MiteDorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MiteDorBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name, activity_client_verification1, differs from the class name; the class
        // is tied to that layout only through this id.
        View root = inflater.inflate(R.layout.activity_client_verification1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MiteDorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.callVerificationLayout;
            View callVerificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (callVerificationLayout == null) {
                break missingId;
            }
            // Wrapped before the SMS lookup, so this nested bind runs even if a later lookup fails
            // and the method then throws.
            VerifyCallBinding binding_callVerificationLayout = VerifyCallBinding.bind(callVerificationLayout);

            id = R.id.smsVerificationLayout;
            View smsVerificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (smsVerificationLayout == null) {
                break missingId;
            }
            CodeConfirmationBinding binding_smsVerificationLayout = CodeConfirmationBinding.bind(smsVerificationLayout);

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new MiteDorBinding((ConstraintLayout) rootView,
                    binding_callVerificationLayout, binding_smsVerificationLayout, toolbar);
        }
        // Example: if both included layouts exist but the toolbar does not, id is R.id.toolbar,
        // and the nested bindings already built are discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_client_change_birth_date layout: a FrameLayout root holding an included
 * birth-date layout. bind requires that include and wraps it in a BirthDateBinding. inflate
 * creates the view first and then calls bind, and both inflate overloads end up there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class ClientChangeBirthDateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same FrameLayout object as rootView, because bind passes the cast root twice; container
     * and getRoot() return one view.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final BirthDateBinding birthDateLayout;

    private ClientChangeBirthDateBinding(@NonNull FrameLayout rootView,
                                         @NonNull FrameLayout container, @NonNull BirthDateBinding birthDate) {
        this.rootView = rootView;
        this.container = container;
        this.birthDateLayout = birthDate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientChangeBirthDateBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException before the birth-date view is searched for.
        FrameLayout frameLayout = (FrameLayout) rootView;

        // With only one required view, a direct check and throw replaces the labeled block. The
        // message carries the resource name of birthDateLayout.
        int id = R.id.birthDateLayout;
        View birthDate = ViewBindings.findChildViewById(rootView, id);
        if (birthDate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }
        BirthDateBinding birthDateBinding = BirthDateBinding.bind(birthDate);

        return new ClientChangeBirthDateBinding((FrameLayout) rootView, frameLayout, birthDateBinding);
    }

    @NonNull
    public static ClientChangeBirthDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload without a parent: the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClientChangeBirthDateBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_client_change_birth_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Holds typed references to the balance text, card id text and remove button of the item_gift_card
 * layout, whose root is a LinearLayoutCompat. Only the three-argument inflate is offered, so
 * callers always give a parent and say whether to attach. inflate passes the new root to bind.
 * bind finds the three views in order and throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import ua.lanlefen.digitalassistant.R;

public final class GiftCardItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView balanceTextView;

    @NonNull
    public final AppCompatTextView cardIdTextView;

    @NonNull
    public final AppCompatImageButton removeButton;

    private GiftCardItemBinding(@NonNull LinearLayoutCompat rootView,
                                @NonNull AppCompatTextView balanceTextView,
                                @NonNull AppCompatTextView cardIdTextView,
                                @NonNull AppCompatImageButton removeButton) {
        this.rootView = rootView;
        this.balanceTextView = balanceTextView;
        this.cardIdTextView = cardIdTextView;
        this.removeButton = removeButton;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false gives the item root its layout params from
        // parent while still returning the root itself. Attaching happens only when attachToParent
        // asks for it.
        View root = inflater.inflate(R.layout.item_gift_card, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftCardItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.balanceTextView;
            AppCompatTextView balanceTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (balanceTextView == null) {
                break missingId;
            }

            id = R.id.cardIdTextView;
            AppCompatTextView cardIdTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (cardIdTextView == null) {
                break missingId;
            }

            id = R.id.removeButton;
            AppCompatImageButton removeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }

            // Casting the root to LinearLayoutCompat fails with ClassCastException if the layout
            // root has a different type.
            return new GiftCardItemBinding((LinearLayoutCompat) rootView, balanceTextView,
                    cardIdTextView, removeButton);
        }
        // id names the view whose lookup failed. For example, it is R.id.removeButton when only
        // the two text views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

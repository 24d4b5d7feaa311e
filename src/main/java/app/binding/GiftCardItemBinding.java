/*
 * Gives typed access to the item_gift_card row: a LinearLayoutCompat with a card id text, a
 * balance text and a remove button. inflate creates the row and passes it to bind. bind resolves
 * the three children and throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class GiftCardItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView balanceText;

    @NonNull
    public final AppCompatTextView cardIdText;

    @NonNull
    public final AppCompatImageButton removeButton;

    /**
     * balanceText and cardIdText have the same type, so swapping them at the call site would
     * compile but cross the fields.
     */
    private GiftCardItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView balanceText, @NonNull AppCompatTextView cardIdText,
            @NonNull AppCompatImageButton removeButton) {
        this.rootView = rootView;
        this.balanceText = balanceText;
        this.cardIdText = cardIdText;
        this.removeButton = removeButton;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false gives the root the parent's layout params without attaching it. The
        // branch below attaches it only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_gift_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftCardItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups run in the order balance, card id, remove. If both cardIdTextView and
        // removeButton are absent, the card id check runs first and breaks, so only cardIdTextView
        // is named.
        missingId: {
            id = R.id.balanceTextView;
            AppCompatTextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.cardIdTextView;
            AppCompatTextView cardIdText = ViewBindings.findChildViewById(rootView, id);
            if (cardIdText == null) {
                break missingId;
            }

            id = R.id.removeButton;
            AppCompatImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a
            // non-LinearLayoutCompat root fails here with ClassCastException.
            return new GiftCardItemBinding((LinearLayoutCompat) rootView, balanceText, cardIdText,
                    removeButton);
        }
        // The id is resolved to its full resource name only on this failure path, which gives a
        // readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

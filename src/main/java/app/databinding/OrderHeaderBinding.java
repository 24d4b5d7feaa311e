/*
 * Holds the LinearLayout root of R.layout.order_header and its title and sellerId TextViews. Both
 * inflate paths end in bind, which finds the two views under the root in that order and returns a
 * binding, or throws NullPointerException naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class OrderHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView sellerId;

  private OrderHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView sellerId) {
    this.rootView = rootView;
    this.title = title;
    this.sellerId = sellerId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root comes back for bind; the parent lends
    // layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.order_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHeaderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If title is present but sellerId is not, id holds R.id.sellerId at the break below, so the
      // exception names sellerId.
      id = R.id.sellerId;
      TextView sellerId = ViewBindings.findChildViewById(rootView, id);
      if (sellerId == null) {
        break missingId;
      }

      return new OrderHeaderBinding((LinearLayout) rootView, title, sellerId);
    }
    // The package-qualified resource name makes the message point at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

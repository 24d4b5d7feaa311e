/*
 * Binds a row layout whose LinearLayout root holds an image view and a text view, and exposes both
 * children as public fields. inflate creates the layout, optionally attaches it, then delegates to
 * bind. bind looks up each child by id and fails fast if one is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.firebase.R;

public final class ItemBasketSharesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView icon;

  public final AppCompatTextView textView;

  private ItemBasketSharesBinding(LinearLayout rootView,
      AppCompatImageView icon, AppCompatTextView textView) {
    this.rootView = rootView;
    this.icon = icon;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBasketSharesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView makes the returned view the row itself,
    // not the parent; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(ua.lanlefen.digitalassistant.R.layout.item_basket_shares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBasketSharesBinding bind(View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The labeled block lets either failed lookup jump to the shared error path below; the icon is
    // checked first, so if both are absent the message names the icon id.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ua.lanlefen.digitalassistant.R.id.text_view;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemBasketSharesBinding((LinearLayout) rootView, icon, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an items dialog: a title, a list and close and continue buttons on a FrameLayout root.
 * There is no inflate method, so callers bind a view they created themselves. bind resolves the
 * four children in declaration order. It throws a NullPointerException with the resource name of
 * the first missing one, so a returned instance has no null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class ItemsDialogBinding implements ViewBinding {
  /**
   * The root is typed as FrameLayout, so getRoot hands callers a FrameLayout without a cast.
   */
  private final FrameLayout root;

  public final AppCompatButton closeButton;

  public final AppCompatButton continueButton;

  public final RecyclerView itemsRecyclerView;

  public final AppCompatTextView titleTextView;

  private ItemsDialogBinding(FrameLayout root, AppCompatButton closeButton,
      AppCompatButton continueButton, RecyclerView itemsRecyclerView,
      AppCompatTextView titleTextView) {
    this.root = root;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.itemsRecyclerView = itemsRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ItemsDialogBinding bind(View rootView) {
    int id;
    // A missing child view breaks out with its id for the error below.
    missingId: {
      id = R.id.closeButton;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Uses the id itemsRecyclerView, whereas BasketPacketDialogBinding looks up
      // items_recycler_view. These are separate resource ids.
      id = R.id.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      // R.id.titleTextView is also used by several section bindings here. The lookup only sees
      // rootView's descendants, so it matches this dialog's title.
      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all four children
      // were found.
      return new ItemsDialogBinding((FrameLayout) rootView, closeButton, continueButton,
          itemsRecyclerView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

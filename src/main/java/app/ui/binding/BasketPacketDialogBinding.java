/*
 * Binds the dialog_basket_packet layout: a label, a list and a cancel button on a ConstraintLayout
 * root. inflate creates the layout, adds it to a parent only when attachToParent is true, and
 * passes the view to bind. bind resolves the three children in order and either returns a
 * populated instance or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class BasketPacketDialogBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Looked up under R.id.cancelButton, the same id that AlphaBankCardDialogBinding and
   * CheckProgressContentBinding use, but typed here as AppCompatButton.
   */
  public final AppCompatButton cancelButton;

  public final RecyclerView itemsRecyclerView;

  public final AppCompatTextView packetLabelTextView;

  private BasketPacketDialogBinding(ConstraintLayout root, AppCompatButton cancelButton,
      RecyclerView itemsRecyclerView, AppCompatTextView packetLabelTextView) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.itemsRecyclerView = itemsRecyclerView;
    this.packetLabelTextView = packetLabelTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static BasketPacketDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BasketPacketDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.dialog_basket_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BasketPacketDialogBinding bind(View rootView) {
    int id;
    // A missing child view breaks out with its id for the error below.
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Uses the id items_recycler_view, while ItemsDialogBinding looks up itemsRecyclerView. The
      // two lists live under separate resource ids.
      id = R.id.items_recycler_view;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.packetLabelTextView;
      AppCompatTextView packetLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (packetLabelTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // children were found.
      return new BasketPacketDialogBinding((ConstraintLayout) rootView, cancelButton,
          itemsRecyclerView, packetLabelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

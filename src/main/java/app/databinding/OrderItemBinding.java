/*
 * Holds the ConstraintLayout root of R.layout.order_item and eleven child views: one ImageView;
 * eight TextViews (orderID, desc, price, count, markerTextView, cellIdTextView, remainsTextView,
 * reserveTextView); a plain View, dividerView; and the RecyclerView services. Both inflate paths
 * end in bind, which looks the views up in that order and either builds the binding or throws
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

/**
 * Every field is non-null on any instance, because the private constructor is reached only from
 * bind after all eleven lookups have succeeded.
 */
public final class OrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView orderID;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView markerTextView;

  @NonNull
  public final TextView cellIdTextView;

  @NonNull
  public final TextView remainsTextView;

  @NonNull
  public final TextView reserveTextView;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View dividerView;

  /**
   * Only looked up here; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView services;

  private OrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView orderID, @NonNull TextView desc, @NonNull TextView price, @NonNull TextView count, @NonNull TextView markerTextView, @NonNull TextView cellIdTextView, @NonNull TextView remainsTextView, @NonNull TextView reserveTextView, @NonNull View dividerView, @NonNull RecyclerView services) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.orderID = orderID;
    this.desc = desc;
    this.price = price;
    this.count = count;
    this.markerTextView = markerTextView;
    this.cellIdTextView = cellIdTextView;
    this.remainsTextView = remainsTextView;
    this.reserveTextView = reserveTextView;
    this.dividerView = dividerView;
    this.services = services;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation creates no LayoutParams for the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned for bind, with layout params from
    // parent; it is added by hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.imageView;
      // findChildViewById is generic, so a view with this id but of another class fails at this
      // assignment with ClassCastException rather than returning null.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.orderID;
      TextView orderID = ViewBindings.findChildViewById(rootView, id);
      if (orderID == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.markerTextView;
      TextView markerTextView = ViewBindings.findChildViewById(rootView, id);
      if (markerTextView == null) {
        break missingId;
      }

      id = R.id.cellIdTextView;
      TextView cellIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellIdTextView == null) {
        break missingId;
      }

      id = R.id.remainsTextView;
      TextView remainsTextView = ViewBindings.findChildViewById(rootView, id);
      if (remainsTextView == null) {
        break missingId;
      }

      id = R.id.reserveTextView;
      TextView reserveTextView = ViewBindings.findChildViewById(rootView, id);
      if (reserveTextView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // With eleven checks in order, the exception names just the first missing id, and a later
      // missing one shows up once that one is present.
      id = R.id.services;
      RecyclerView services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new OrderItemBinding((ConstraintLayout) rootView, imageView, orderID, desc, price, count, markerTextView, cellIdTextView, remainsTextView, reserveTextView, dividerView, services);
    }
    // The package-qualified resource name makes the message point at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

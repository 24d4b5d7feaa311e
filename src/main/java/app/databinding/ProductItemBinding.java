/*
 * Wraps one inflated product_item layout, whose root is a ConstraintLayout, with typed references
 * to its image, product text, first-payment label and paid price views. Both inflate overloads end
 * in bind, which looks each view up by id among the root's descendants. It throws a
 * NullPointerException naming the first id it cannot find; otherwise it returns a binding whose
 * getRoot hands back that root for display.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView firstPaymentLabelTextView;

  @NonNull
  public final TextView paidPrice;

  private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img, @NonNull TextView product, @NonNull TextView firstPaymentLabelTextView, @NonNull TextView paidPrice) {
    this.rootView = rootView;
    this.img = img;
    this.product = product;
    this.firstPaymentLabelTextView = firstPaymentLabelTextView;
    this.paidPrice = paidPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so it returns the layout's root rather than the parent, which
    // bind needs; the parent still decides the type of LayoutParams built for the root. A true
    // attachToParent therefore also needs a non-null parent.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // The lookups run in a fixed order, and the first absent view ends the block with id still
    // holding its id, so the message names exactly one view even when several are missing.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.firstPaymentLabelTextView;
      TextView firstPaymentLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstPaymentLabelTextView == null) {
        break missingId;
      }

      id = R.id.paidPrice;
      TextView paidPrice = ViewBindings.findChildViewById(rootView, id);
      if (paidPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ProductItemBinding((ConstraintLayout) rootView, img, product, firstPaymentLabelTextView, paidPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

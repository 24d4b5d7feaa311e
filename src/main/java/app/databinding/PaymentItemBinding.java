/*
 * Holds the LinearLayout root of R.layout.payment_item and nine views: the TextViews
 * isPaidTextView, notReadyTextView and checkTextView; the LinearLayouts notPaidFooter and
 * paidFooter; the ImageButton printOrInternetButton; and the Buttons storeButton, takeOrder and
 * cancelOrder. Both inflate paths end in bind, which looks the views up in that order and either
 * builds the binding or throws NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

/**
 * All nine view fields are non-null on any instance, because the private constructor is reached
 * only from bind after every lookup has succeeded.
 */
public final class PaymentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isPaidTextView;

  @NonNull
  public final TextView notReadyTextView;

  /**
   * The two footers are typed as LinearLayout, so a footer of another class with this id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout notPaidFooter;

  @NonNull
  public final ImageButton printOrInternetButton;

  @NonNull
  public final Button storeButton;

  @NonNull
  public final LinearLayout paidFooter;

  @NonNull
  public final TextView checkTextView;

  @NonNull
  public final Button takeOrder;

  @NonNull
  public final Button cancelOrder;

  private PaymentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView isPaidTextView, @NonNull TextView notReadyTextView, @NonNull LinearLayout notPaidFooter, @NonNull ImageButton printOrInternetButton, @NonNull Button storeButton, @NonNull LinearLayout paidFooter, @NonNull TextView checkTextView, @NonNull Button takeOrder, @NonNull Button cancelOrder) {
    this.rootView = rootView;
    this.isPaidTextView = isPaidTextView;
    this.notReadyTextView = notReadyTextView;
    this.notPaidFooter = notPaidFooter;
    this.printOrInternetButton = printOrInternetButton;
    this.storeButton = storeButton;
    this.paidFooter = paidFooter;
    this.checkTextView = checkTextView;
    this.takeOrder = takeOrder;
    this.cancelOrder = cancelOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes get no LayoutParams from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned for bind, while parent supplies
    // layout params; it is added by hand afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.isPaidTextView;
      TextView isPaidTextView = ViewBindings.findChildViewById(rootView, id);
      if (isPaidTextView == null) {
        break missingId;
      }

      id = R.id.notReadyTextView;
      TextView notReadyTextView = ViewBindings.findChildViewById(rootView, id);
      if (notReadyTextView == null) {
        break missingId;
      }

      // Container views are found the same way as leaf views, and the declared variable type fixes
      // the class the found view must have.
      id = R.id.notPaidFooter;
      LinearLayout notPaidFooter = ViewBindings.findChildViewById(rootView, id);
      if (notPaidFooter == null) {
        break missingId;
      }

      id = R.id.printOrInternetButton;
      ImageButton printOrInternetButton = ViewBindings.findChildViewById(rootView, id);
      if (printOrInternetButton == null) {
        break missingId;
      }

      id = R.id.storeButton;
      Button storeButton = ViewBindings.findChildViewById(rootView, id);
      if (storeButton == null) {
        break missingId;
      }

      id = R.id.paidFooter;
      LinearLayout paidFooter = ViewBindings.findChildViewById(rootView, id);
      if (paidFooter == null) {
        break missingId;
      }

      // checkTextView is checked seventh: if it and takeOrder are both missing, the break below
      // leaves id at checkTextView and the exception names it.
      id = R.id.checkTextView;
      TextView checkTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkTextView == null) {
        break missingId;
      }

      id = R.id.takeOrder;
      Button takeOrder = ViewBindings.findChildViewById(rootView, id);
      if (takeOrder == null) {
        break missingId;
      }

      id = R.id.cancelOrder;
      Button cancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrder == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PaymentItemBinding((LinearLayout) rootView, isPaidTextView, notReadyTextView, notPaidFooter, printOrInternetButton, storeButton, paidFooter, checkTextView, takeOrder, cancelOrder);
    }
    // The package-qualified resource name makes the message point at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

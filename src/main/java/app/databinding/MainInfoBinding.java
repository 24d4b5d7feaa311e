/*
 * Holds the LinearLayout root of R.layout.main_info and four TextViews: clientName, clientPhone,
 * recipientName and recipientPhone. Each inflate path ends in bind, which finds the four views in
 * that order under the root and returns a binding, or throws NullPointerException naming the first
 * missing id.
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

/**
 * All four fields are non-null on any instance, because the sole constructor is private and bind
 * reaches it only after every lookup has succeeded.
 */
public final class MainInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView clientPhone;

  @NonNull
  public final TextView recipientName;

  @NonNull
  public final TextView recipientPhone;

  private MainInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView clientName, @NonNull TextView clientPhone, @NonNull TextView recipientName, @NonNull TextView recipientPhone) {
    this.rootView = rootView;
    this.clientName = clientName;
    this.clientPhone = clientPhone;
    this.recipientName = recipientName;
    this.recipientPhone = recipientPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind, while the parent
    // supplies its layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainInfoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      // The first missing id wins: if clientPhone and recipientName are both absent, the break
      // below leaves id at clientPhone.
      id = R.id.clientPhone;
      TextView clientPhone = ViewBindings.findChildViewById(rootView, id);
      if (clientPhone == null) {
        break missingId;
      }

      id = R.id.recipientName;
      TextView recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = R.id.recipientPhone;
      TextView recipientPhone = ViewBindings.findChildViewById(rootView, id);
      if (recipientPhone == null) {
        break missingId;
      }

      return new MainInfoBinding((LinearLayout) rootView, clientName, clientPhone, recipientName, recipientPhone);
    }
    // Turns the numeric id into its package-qualified name, such as package:id/recipientPhone, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

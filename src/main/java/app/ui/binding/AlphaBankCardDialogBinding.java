/*
 * Binds the dialog_alpha_bank_card layout: a card text field and two buttons, held in final
 * fields. inflate creates the layout, optionally attaches it to a parent, and defers to bind. bind
 * looks up cancel, card field and done in that order and throws a NullPointerException naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class AlphaBankCardDialogBinding implements ViewBinding {
  private final LinearLayoutCompat root;

  public final Button cancelButton;

  public final AppCompatEditText cardEditText;

  public final Button doneButton;

  private AlphaBankCardDialogBinding(LinearLayoutCompat root, Button cancelButton,
      AppCompatEditText cardEditText, Button doneButton) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.cardEditText = cardEditText;
    this.doneButton = doneButton;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return root;
  }

  public static AlphaBankCardDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AlphaBankCardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With a null parent, the root's own layout_width and layout_height from the XML are not
    // turned into layout params until the view is added somewhere.
    View root = inflater.inflate(R.layout.dialog_alpha_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlphaBankCardDialogBinding bind(View rootView) {
    int id;
    // A missing child view breaks out with its id for the error below.
    missingId: {
      id = R.id.cancelButton;
      // findChildViewById is generic, so the cast to Button happens at this assignment. A view of
      // an unrelated class under this id fails here with ClassCastException rather than returning
      // null.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cardEditText;
      AppCompatEditText cardEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardEditText == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, unlike nine of the eleven bindings in this package,
      // which expect a ConstraintLayout.
      return new AlphaBankCardDialogBinding((LinearLayoutCompat) rootView, cancelButton, cardEditText, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

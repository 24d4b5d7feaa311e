/*
 * Binds the activity_gift_cards screen, exposing an add button, a recycler view for cards, an edit
 * text, a modal progress bar and a toolbar over a ConstraintLayout root. Both inflate overloads
 * end in bind; the one-argument form passes no parent and no attachment. bind resolves the five
 * children in field order and throws naming the first missing id, so every field of a returned
 * binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ua.lanlefen.commons.widgets.ModalProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class GiftCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final RecyclerView cardsRecyclerView;

  @NonNull
  public final AppCompatEditText editText;

  /**
   * Typed as the commons-library ModalProgressBar, so the view found under the progressBar id must
   * be of that class.
   */
  @NonNull
  public final ModalProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private GiftCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addButton, @NonNull RecyclerView cardsRecyclerView,
      @NonNull AppCompatEditText editText, @NonNull ModalProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cardsRecyclerView = cardsRecyclerView;
    this.editText = editText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind requires; attaching
    // afterwards with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gift_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.addButton;
      AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cardsRecyclerView;
      RecyclerView cardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The lookup's result is assigned to ModalProgressBar, so a view of another class under this
      // id fails the cast at this assignment with ClassCastException instead of giving the
      // missing-view error.
      ModalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after all five children were found.
      return new GiftCardsBinding((ConstraintLayout) rootView, addButton, cardsRecyclerView,
          editText, progressBar, toolbar);
    }
    // For example, a layout that lacks toolbar reaches this point with id set to the toolbar id,
    // and getResourceName supplies the package:id/toolbar text that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

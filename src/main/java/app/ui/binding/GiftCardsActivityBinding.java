/*
 * Wraps the gift cards screen layout. inflate turns the layout resource into views and passes the
 * root to bind, which fetches five required children under a ConstraintLayout root into public
 * final fields. The one-argument inflate forwards to the three-argument one with no parent. A
 * holder is returned only when every child was found; otherwise bind throws with the resource name
 * of the first missing id.
 */
package app.ui.binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.commons.widgets.ModalProgressBar;
import ua.lanlefen.digitalassistant.R;

public final class GiftCardsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final RecyclerView cardsRecyclerView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ModalProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private GiftCardsActivityBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton addButton,
      @NonNull final RecyclerView cardsRecyclerView,
      @NonNull final AppCompatEditText editText, @NonNull final ModalProgressBar progressBar,
      @NonNull final Toolbar toolbar) {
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
  public static GiftCardsActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for, so the root's
    // layout attributes are not applied by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardsActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built, with attach false,
    // so attaching happens only in the explicit addView below; when attachToParent is true, parent
    // must not be null or addView fails.
    final View root = inflater.inflate(R.layout.activity_gift_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardsActivityBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: add button, list, edit text, progress bar, toolbar; if both
      // the list and the toolbar were absent, the message names only the list.
      id = R.id.addButton;
      final AppCompatButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cardsRecyclerView;
      final RecyclerView cardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.editText;
      final AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      final ModalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top view has another type fails
      // here with ClassCastException even though every child was found.
      return new GiftCardsActivityBinding((ConstraintLayout) rootView, addButton, cardsRecyclerView,
          editText, progressBar, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

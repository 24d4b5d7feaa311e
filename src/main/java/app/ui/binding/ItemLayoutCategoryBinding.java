/*
 * Binds one category list row: a ConstraintLayout root that is also exposed as itemLayout, a check
 * box, a divider view and a name text. Only the parent-taking inflate exists, so rows are built
 * against their container, and bind checks three children in order before building the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class ItemLayoutCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final View itemLayoutBrandZoneDivider;

  @NonNull
  public final AppCompatTextView nameTextView;

  private ItemLayoutCategoryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CheckBox checkBox, @NonNull final ConstraintLayout itemLayout,
      @NonNull final View itemLayoutBrandZoneDivider,
      @NonNull final AppCompatTextView nameTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemLayout = itemLayout;
    this.itemLayoutBrandZoneDivider = itemLayoutBrandZoneDivider;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutCategoryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing the parent lets the row's layout attributes become that parent's LayoutParams, while
    // attaching is left to the call below or to the caller.
    final View root = inflater.inflate(R.layout.item_layout_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutCategoryBinding bind(@NonNull final View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The check box is searched before itemLayout is taken, so a missing check box throws before
      // the root cast runs.
      id = R.id.checkBox;
      final CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // itemLayout is the root cast, not a lookup, so it has no id and can never be the missing
      // view named in the exception.
      final ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.itemLayoutBrandZoneDivider;
      final View itemLayoutBrandZoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutBrandZoneDivider == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      final AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as itemLayout, so both point at the same
      // ConstraintLayout.
      return new ItemLayoutCategoryBinding((ConstraintLayout) rootView, checkBox, itemLayout,
          itemLayoutBrandZoneDivider, nameTextView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one category row, whose root is a ConstraintLayout holding a check box, a divider view and
 * a name text. Only the three-argument inflate is offered, so callers always supply the parent and
 * the attach flag. It delegates to bind, which resolves the children by id and exposes the root
 * twice, as layout and through getRoot.
 */
package app.binding;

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

public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View itemLayoutBrandZoneDivider;

  @NonNull
  public final AppCompatTextView nameTextView;

  private CategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout layout, @NonNull View itemLayoutBrandZoneDivider,
      @NonNull AppCompatTextView nameTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.layout = layout;
    this.itemLayoutBrandZoneDivider = itemLayoutBrandZoneDivider;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the row layout params from that parent
    // while keeping the row itself as the returned view.
    View root = inflater.inflate(R.layout.item_layout_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The cast sits between lookups: a missing checkBox is reported first, but a root that is
      // not a ConstraintLayout fails here with ClassCastException before the divider and the name
      // are searched.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.itemLayoutBrandZoneDivider;
      // Typed as a plain View, so any view class carrying this id satisfies the lookup.
      View itemLayoutBrandZoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutBrandZoneDivider == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new CategoryItemBinding((ConstraintLayout) rootView, checkBox, layout,
          itemLayoutBrandZoneDivider, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

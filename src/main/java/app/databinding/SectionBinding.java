/*
 * Ties one inflated section layout to typed references for its title icon, its title text and the
 * RecyclerView that lists the section's items. Each inflate overload inflates R.layout.section and
 * hands the result to bind. bind resolves the three views by id and throws a NullPointerException
 * naming the first one missing. It only looks the views up: nothing here gives the RecyclerView an
 * adapter or a layout manager.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class SectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  private SectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleIcon, @NonNull TextView titleTextView, @NonNull RecyclerView itemsRecyclerView) {
    this.rootView = rootView;
    this.titleIcon = titleIcon;
    this.titleTextView = titleTextView;
    this.itemsRecyclerView = itemsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment false the inflater returns the inflated LinearLayout itself; with true it
    // would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // The search covers only the root's descendants, and a root that is not a ViewGroup yields
    // null at once, so the exception then names titleIcon.
    missingId: {
      id = R.id.titleIcon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      // A view of another type that happens to contain all three ids still fails here, since the
      // cast needs the root to be a LinearLayout.
      return new SectionBinding((LinearLayout) rootView, titleIcon, titleTextView, itemsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

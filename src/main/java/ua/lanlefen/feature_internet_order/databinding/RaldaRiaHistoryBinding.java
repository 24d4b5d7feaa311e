/*
 * Holds the single required view of the ralda_ria_history layout, historyRecyclerView, under a
 * FrameLayout root. There is no inflate method: only bind creates it, as ActivityRaldaRiaBinding
 * does with its historyContainer view.
 */
package ua.lanlefen.feature_internet_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class RaldaRiaHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  private RaldaRiaHistoryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView historyRecyclerView) {
    this.rootView = rootView;
    this.historyRecyclerView = historyRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Called with the included container view, which must itself be a FrameLayout or the cast below
   * throws ClassCastException.
   */
  @NonNull
  public static RaldaRiaHistoryBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      return new RaldaRiaHistoryBinding((FrameLayout) rootView, historyRecyclerView);
    }
    // If historyRecyclerView is absent, the exception carries its resource name and also ends the
    // outer binding's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
